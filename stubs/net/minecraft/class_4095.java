// Stand-in for Minecraft's Brain (class_4095): an entity's memories, with expiry.
package net.minecraft;

import com.mojang.serialization.Dynamic;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Optional<?>> memories = new HashMap<>();
    private final Map<class_4140<?>, Long> expiries = new HashMap<>();

    public class_4095(Collection<? extends class_4140<?>> memoryModules) {
        for (class_4140<?> type : memoryModules) {
            this.memories.put(type, Optional.empty());
        }
    }

    public class_4095() {
        this(List.of());
    }

    public static <E extends class_1309> class_4095.class_5303<E> method_28311(Collection<? extends class_4140<?>> memoryModules, Collection<?> sensors) {
        return new class_4095.class_5303<>(memoryModules, sensors);
    }

    public boolean method_18896(class_4140<?> type) {
        Optional<?> value = this.memories.get(type);
        return value != null && value.isPresent();
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_46873(class_4140<U> type) {
        return (Optional<U>) this.memories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        Optional<?> value = this.memories.get(type);
        if (value == null) {
            throw new IllegalStateException("Unregistered memory fetched");
        }
        return (Optional<U>) value;
    }

    /**
     * Unlike Minecraft's Brain, which ignores a memory type it was not built with and forgets an
     * empty collection, this stub stores any value under any type.
     */
    public <U> void method_18878(class_4140<U> type, U value) {
        this.memories.put(type, Optional.ofNullable(value));
        this.expiries.remove(type);
    }

    public <U> void method_18884(class_4140<U> type, U value, long expiry) {
        this.memories.put(type, Optional.ofNullable(value));
        this.expiries.put(type, expiry);
    }

    public <U> void method_18875(class_4140<U> type) {
        if (this.memories.containsKey(type)) {
            this.memories.put(type, Optional.empty());
        }
        this.expiries.remove(type);
    }

    public boolean method_18876(class_4140<?> type) {
        return this.memories.containsKey(type);
    }

    /**
     * Only the expiry countdown happens here; no sensors run and no tasks start or update, as they
     * do in the game's brain tick.
     */
    public void method_19542(class_3218 world, E entity) {
        for (Map.Entry<class_4140<?>, Long> entry : Map.copyOf(this.expiries).entrySet()) {
            long left = entry.getValue() - 1;
            if (left <= 0) {
                this.method_18875(entry.getKey());
            } else {
                this.expiries.put(entry.getKey(), left);
            }
        }
    }

    public static class class_5303<E extends class_1309> {
        private final Collection<? extends class_4140<?>> memoryModules;

        public class_5303(Collection<? extends class_4140<?>> memoryModules, Collection<?> sensors) {
            this.memoryModules = memoryModules;
        }

        public class_4095<E> method_28335(Dynamic<?> data) {
            return new class_4095<>(this.memoryModules);
        }
    }
}
