// Stand-in for Minecraft's Property (class_2769): a named block-state property with its allowed values.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/**
 * Without equals or hashCode, properties here compare by identity; Minecraft's compare by name and
 * value type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final Class<T> type;
    private final String name;

    protected class_2769(String name, Class<T> type) {
        this.type = type;
        this.name = name;
    }

    public String method_11899() {
        return this.name;
    }

    public Class<T> method_11902() {
        return this.type;
    }

    public abstract Collection<T> method_11898();

    public abstract String method_11901(T value);

    public abstract Optional<T> method_11900(String name);

    @Override
    public String toString() {
        return "Property{name=" + this.name + ", clazz=" + this.type + ", values=" + this.method_11898() + "}";
    }
}
