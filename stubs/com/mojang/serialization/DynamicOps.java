// Stand-in for DataFixerUpper's DynamicOps: how a data format (JSON, NBT) builds and reads numbers, strings, lists and maps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createList(Stream<T> input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(entries -> MapLike.forEntries(entries, this));
    }

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    default Number getNumberValue(T input, Number defaultValue) {
        return getNumberValue(input).result().orElse(defaultValue);
    }

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue())));
    }

    default DataResult<T> mergeToList(T list, T value) {
        if (list.equals(empty())) {
            return DataResult.success(createList(Stream.of(value)));
        }
        return getStream(list).map(stream -> createList(Stream.concat(stream, Stream.of(value))));
    }

    default DataResult<T> mergeToMap(T map, T key, T value) {
        return mergeToMap(map, Map.of(key, value));
    }

    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        Stream<Pair<T, T>> added = values.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue()));
        if (map.equals(empty())) {
            return DataResult.success(createMap(added));
        }
        return getMapValues(map).map(stream -> createMap(Stream.concat(stream, added)));
    }

    default T remove(T input, String key) {
        return getMapValues(input)
                .map(stream -> createMap(stream.filter(entry -> !getStringValue(entry.getFirst()).result().equals(Optional.of(key)))))
                .result().orElse(input);
    }

    /**
     * This stub gives a default body that tests for empty, then map, list, string and number. In
     * DataFixerUpper this method is abstract, and each DynamicOps implementation supplies its own
     * conversion.
     */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        if (input == null || input.equals(empty())) {
            return outOps.empty();
        }
        Optional<Stream<Pair<T, T>>> map = getMapValues(input).result();
        if (map.isPresent()) {
            return outOps.createMap(map.get().map(entry -> Pair.of(convertTo(outOps, entry.getFirst()), convertTo(outOps, entry.getSecond()))));
        }
        Optional<Stream<T>> list = getStream(input).result();
        if (list.isPresent()) {
            return outOps.createList(list.get().map(element -> convertTo(outOps, element)));
        }
        Optional<String> string = getStringValue(input).result();
        if (string.isPresent()) {
            return outOps.createString(string.get());
        }
        return getNumberValue(input).result().map(outOps::createNumeric).orElseGet(outOps::empty);
    }
}
