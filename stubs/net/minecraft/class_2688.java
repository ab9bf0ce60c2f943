// Stand-in for Minecraft's State (class_2688): an owner with property values; `with` returns the shared state for the new values.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final ImmutableMap<class_2769<?>, Comparable<?>> entries;
    private class_2689<O, ?> manager;

    protected class_2688(O owner, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = entries;
    }

    void setManager(class_2689<O, ?> manager) {
        this.manager = manager;
    }

    public ImmutableMap<class_2769<?>, Comparable<?>> method_11656() {
        return this.entries;
    }

    public Collection<class_2769<?>> method_28501() {
        return this.entries.keySet();
    }

    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) {
        return this.entries.containsKey(property);
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = this.entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.field_24739);
        }
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> current = this.entries.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.field_24739);
        }
        if (current.equals(value)) {
            return this.self();
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.field_24739 + ", it is not an allowed value");
        }
        return this.withEntry(property, value);
    }

    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        T current = this.method_11654(property);
        Iterator<T> iterator = property.method_11898().iterator();
        T first = null;
        while (iterator.hasNext()) {
            T value = iterator.next();
            if (first == null) {
                first = value;
            }
            if (value.equals(current)) {
                return this.withEntry(property, iterator.hasNext() ? iterator.next() : first);
            }
        }
        return this.withEntry(property, first);
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    private S withEntry(class_2769<?> property, Comparable<?> value) {
        ImmutableMap.Builder<class_2769<?>, Comparable<?>> builder = ImmutableMap.builder();
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : this.entries.entrySet()) {
            builder.put(entry.getKey(), entry.getKey() == property ? value : entry.getValue());
        }
        return (S) this.manager.getOrCreate(builder.build());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        String props = this.entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901((Comparable) e.getValue()))
                .collect(Collectors.joining(","));
        return this.field_24739 + (props.isEmpty() ? "" : "[" + props + "]");
    }
}
