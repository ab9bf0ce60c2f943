// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): the attributes an entity type starts with.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_5132 {
    private final Map<class_1320, class_1324> instances;

    public class_5132(Map<class_1320, class_1324> instances) {
        this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }

    private class_1324 require(class_1320 attribute) {
        class_1324 instance = this.instances.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        }
        return instance;
    }

    public double method_26864(class_1320 attribute) {
        return this.require(attribute).method_6194();
    }

    public double method_26863(class_1320 attribute) {
        return this.require(attribute).method_6201();
    }

    public class_1324 method_26862(Consumer<class_1324> updateCallback, class_1320 attribute) {
        class_1324 base = this.instances.get(attribute);
        if (base == null) {
            return null;
        }
        class_1324 instance = new class_1324(attribute, updateCallback);
        instance.method_26833(base);
        return instance;
    }

    public boolean method_27310(class_1320 attribute) {
        return this.instances.containsKey(attribute);
    }

    public static class_5132.class_5133 method_26861() {
        return new class_5132.class_5133();
    }

    public static class class_5133 {
        private final Map<class_1320, class_1324> instances = new LinkedHashMap<>();
        private boolean unmodifiable;

        private class_1324 checkedAdd(class_1320 attribute) {
            class_1324 instance = new class_1324(attribute, changed -> {
                if (this.unmodifiable) {
                    throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute.method_26830());
                }
            });
            this.instances.put(attribute, instance);
            return instance;
        }

        public class_5132.class_5133 method_26867(class_1320 attribute) {
            this.checkedAdd(attribute);
            return this;
        }

        public class_5132.class_5133 method_26868(class_1320 attribute, double baseValue) {
            this.checkedAdd(attribute).method_6192(baseValue);
            return this;
        }

        public class_5132 method_26866() {
            this.unmodifiable = true;
            return new class_5132(this.instances);
        }
    }
}
