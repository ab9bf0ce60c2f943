// Stand-in for Minecraft's RegistryEntry (class_6880): a value, optionally tied to a registry key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    static <T> class_6880<T> method_40223(T value) {
        return new class_6880<>() {
            @Override
            public T comp_349() {
                return value;
            }

            @Override
            public boolean method_40220(class_6862<T> tag) {
                return false;
            }

            @Override
            public Optional<class_5321<T>> method_40230() {
                return Optional.empty();
            }
        };
    }

    T comp_349();

    boolean method_40220(class_6862<T> tag);

    Optional<class_5321<T>> method_40230();

    default boolean method_40225(class_5321<T> key) {
        return method_40230().map(k -> k == key).orElse(false);
    }

    default boolean method_40226(class_2960 id) {
        return method_40230().map(k -> k.method_29177().equals(id)).orElse(false);
    }

    public static class class_6883<T> implements class_6880<T> {
        private final class_2378<T> registry;
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_2378<T> registry, class_5321<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            return registry.isInTag(value, tag);
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        public class_5321<T> method_40237() {
            return key;
        }
    }
}
