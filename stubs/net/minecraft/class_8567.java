// Stand-in for Minecraft's LootContextParameterSet (class_8567): the world, parameters and luck a loot roll uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_8567 {
    private final class_3218 world;
    private final Map<class_169<?>, Object> parameters;
    private final float luck;

    class_8567(class_3218 world, Map<class_169<?>, Object> parameters, float luck) {
        this.world = world;
        this.parameters = parameters;
        this.luck = luck;
    }

    public class_3218 method_51863() {
        return this.world;
    }

    public boolean method_51867(class_169<?> parameter) {
        return this.parameters.containsKey(parameter);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T method_51868(class_169<T> parameter) {
        return (T) this.parameters.get(parameter);
    }

    public float method_51864() {
        return this.luck;
    }

    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();
        private float luck;

        public class_8568(class_3218 world) {
            this.world = world;
        }

        public <T> class_8567.class_8568 method_51874(class_169<T> parameter, T value) {
            this.parameters.put(parameter, value);
            return this;
        }

        public class_8567.class_8568 method_51871(float luck) {
            this.luck = luck;
            return this;
        }

        public class_8567 method_51875(class_176 type) {
            for (class_169<?> parameter : this.parameters.keySet()) {
                if (!type.method_777().contains(parameter)) {
                    throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + parameter.method_746());
                }
            }
            for (class_169<?> parameter : type.method_778()) {
                if (!this.parameters.containsKey(parameter)) {
                    throw new IllegalArgumentException("Missing required parameters: " + parameter.method_746());
                }
            }
            return new class_8567(this.world, Map.copyOf(this.parameters), this.luck);
        }
    }
}
