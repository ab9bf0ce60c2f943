// Stand-in for DataFixerUpper's PrimitiveCodec: a codec for a single number, string or boolean.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface PrimitiveCodec<A> extends Codec<A> {
    <T> DataResult<A> read(DynamicOps<T> ops, T input);

    <T> T write(DynamicOps<T> ops, A value);

    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return read(ops, input).map(value -> Pair.of(value, ops.empty()));
    }

    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        T value = write(ops, input);
        // Checks the prefix here instead of calling ops.mergeToPrimitive as DataFixerUpper does.
        if (prefix.equals(ops.empty())) {
            return DataResult.success(value);
        }
        return DataResult.error("Cannot write a primitive into a non-empty prefix: " + prefix, value);
    }
}
