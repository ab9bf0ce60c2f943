// Stand-in for DataFixerUpper's DataResult: a decoded/encoded value or an error message (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Unlike DataFixerUpper's DataResult, this carries no Lifecycle, so a result holds only a value or
 * a message with an optional partial value.
 */
public class DataResult<R> {
    private final Optional<R> result;
    private final Optional<PartialResult<R>> error;

    private DataResult(Optional<R> result, Optional<PartialResult<R>> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Optional.of(result), Optional.empty());
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(message, Optional.empty())));
    }

    public static <R> DataResult<R> error(String message, R partialResult) {
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(message, Optional.ofNullable(partialResult))));
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return error(message.get());
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return error(message.get(), partialResult);
    }

    public Optional<R> result() {
        return result;
    }

    public Optional<PartialResult<R>> error() {
        return error;
    }

    public boolean isSuccess() {
        return error.isEmpty();
    }

    public boolean isError() {
        return error.isPresent();
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error.isEmpty()) {
            return result;
        }
        onError.accept(error.get().message());
        return error.get().partialResult();
    }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error.isEmpty()) {
            return result.get();
        }
        String message = error.get().message();
        onError.accept(message);
        if (allowPartial && error.get().partialResult().isPresent()) {
            return error.get().partialResult().get();
        }
        throw new RuntimeException(message);
    }

    public R getOrThrow() {
        return getOrThrow(false, message -> { });
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (error.isEmpty()) {
            return success(function.apply(result.get()));
        }
        PartialResult<R> partial = error.get();
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(partial.message(), partial.partialResult().map(function))));
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        if (error.isEmpty()) {
            return function.apply(result.get()).map(Function.identity());
        }
        PartialResult<R> partial = error.get();
        if (partial.partialResult().isEmpty()) {
            return error(partial.message());
        }
        DataResult<R2> second = function.apply(partial.partialResult().get());
        if (second.error.isEmpty()) {
            return error(partial.message(), second.result.get());
        }
        return error(partial.message() + "; " + second.error.get().message(), second.error.get().partialResult().orElse(null));
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        if (error.isEmpty()) {
            return this;
        }
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(function.apply(error.get().message()), error.get().partialResult())));
    }

    public static final class PartialResult<R> {
        private final String message;
        private final Optional<R> partialResult;

        public PartialResult(String message, Optional<R> partialResult) {
            this.message = message;
            this.partialResult = partialResult;
        }

        public String message() {
            return message;
        }

        public Optional<R> partialResult() {
            return partialResult;
        }

        @Override
        public String toString() {
            return "DataResult.Error['" + message + "'" + partialResult.map(p -> ": " + p).orElse("") + "]";
        }
    }
}
