// Stand-in for Minecraft's DataTracker (class_2945): an entity's tracked values, kept in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static final Map<Class<? extends class_1297>, Integer> CLASS_TO_LAST_ID = new HashMap<>();
    private final class_1297 trackedEntity;
    private final Map<Integer, class_2945.class_2946<?>> entries = new HashMap<>();
    private boolean dirty;

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> dataHandler) {
        int id;
        synchronized (CLASS_TO_LAST_ID) {
            if (CLASS_TO_LAST_ID.containsKey(entityClass)) {
                id = CLASS_TO_LAST_ID.get(entityClass) + 1;
            } else {
                int next = 0;
                Class<?> current = entityClass;
                while (current != class_1297.class && current != null) {
                    current = current.getSuperclass();
                    if (CLASS_TO_LAST_ID.containsKey(current)) {
                        next = CLASS_TO_LAST_ID.get(current) + 1;
                        break;
                    }
                }
                id = next;
            }
            if (id > 254) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            }
            CLASS_TO_LAST_ID.put(entityClass, id);
        }
        return dataHandler.method_12717(id);
    }

    public <T> void method_12784(class_2940<T> key, T initialValue) {
        int id = key.method_12713();
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        if (this.entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        this.entries.put(id, new class_2945.class_2946<>(key, initialValue));
    }

    @SuppressWarnings("unchecked")
    private <T> class_2945.class_2946<T> getEntry(class_2940<T> key) {
        class_2945.class_2946<T> entry = (class_2945.class_2946<T>) this.entries.get(key.method_12713());
        if (entry == null) {
            throw new IllegalArgumentException("Unknown data " + key.method_12713() + " for " + this.trackedEntity.getClass().getName());
        }
        return entry;
    }

    public boolean method_48577(class_2940<?> key) {
        return this.entries.containsKey(key.method_12713());
    }

    public <T> T method_12789(class_2940<T> data) {
        return this.getEntry(data).method_12794();
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        this.method_49743(key, value, false);
    }

    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        class_2945.class_2946<T> entry = this.getEntry(key);
        if (force || !Objects.equals(value, entry.method_12794())) {
            entry.method_12799(value);
            entry.method_12795(true);
            this.dirty = true;
            this.trackedEntity.method_5674(key);
        }
    }

    public boolean method_12786() {
        return this.dirty;
    }

    public static class class_2946<T> {
        final class_2940<T> data;
        T value;
        private boolean dirty;

        public class_2946(class_2940<T> data, T value) {
            this.data = data;
            this.value = value;
        }

        public class_2940<T> method_12797() {
            return this.data;
        }

        public void method_12799(T value) {
            this.value = value;
        }

        public T method_12794() {
            return this.value;
        }

        public boolean method_12796() {
            return this.dirty;
        }

        public void method_12795(boolean dirty) {
            this.dirty = dirty;
        }
    }
}
