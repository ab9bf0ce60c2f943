// Stand-in for Minecraft's DynamicRegistryManager (class_5455): registries by key; the static vanilla registries answer for their own keys.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        for (java.lang.reflect.Field field : class_7923.class.getFields()) {
            try {
                if (field.get(null) instanceof class_2378<?> registry) {
                    registries.put(registry.method_30517(), registry);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
        return Optional.ofNullable((class_2378<E>) registries.get(key));
    }

    @SuppressWarnings("unchecked")
    public synchronized <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // Creates and keeps an empty registry for an unknown key, where Minecraft throws.
        return (class_2378<E>) registries.computeIfAbsent(key, k -> new class_2378<>((class_5321<class_2378<E>>) k));
    }
}
