// Stand-in for DataFixerUpper's MapLike: read access to the entries of a map value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface MapLike<T> {
    T get(T key);

    T get(String key);

    Stream<Pair<T, T>> entries();

    static <T> MapLike<T> forMap(Map<T, T> map, DynamicOps<T> ops) {
        return new MapLike<>() {
            @Override
            public T get(T key) {
                return map.get(key);
            }

            @Override
            public T get(String key) {
                return map.get(ops.createString(key));
            }

            @Override
            public Stream<Pair<T, T>> entries() {
                return map.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue()));
            }
        };
    }

    static <T> MapLike<T> forEntries(Stream<Pair<T, T>> entries, DynamicOps<T> ops) {
        Map<T, T> map = new LinkedHashMap<>();
        entries.forEach(entry -> map.put(entry.getFirst(), entry.getSecond()));
        return forMap(map, ops);
    }
}
