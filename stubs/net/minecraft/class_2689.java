// Stand-in for Minecraft's StateManager (class_2689): the properties of an owner and its states, made on first use and shared.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final ImmutableSortedMap<String, class_2769<?>> properties;
    private final class_2689.class_2691<O, S> factory;
    private final Map<ImmutableMap<class_2769<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S defaultState;

    protected class_2689(O owner, class_2689.class_2691<O, S> factory, Map<String, class_2769<?>> properties) {
        this.owner = owner;
        this.factory = factory;
        this.properties = ImmutableSortedMap.copyOf(properties);
        ImmutableMap.Builder<class_2769<?>, Comparable<?>> builder = ImmutableMap.builder();
        for (class_2769<?> property : this.properties.values()) {
            builder.put(property, property.method_11898().iterator().next());
        }
        this.defaultState = this.getOrCreate(builder.build());
    }

    /**
     * Creates a state the first time its value combination is asked for and caches it; Minecraft
     * builds all states up front and links each to its neighbours.
     */
    synchronized S getOrCreate(ImmutableMap<class_2769<?>, Comparable<?>> entries) {
        S state = this.states.get(entries);
        if (state == null) {
            state = this.factory.create(this.owner, entries);
            state.setManager(this);
            this.states.put(entries, state);
        }
        return state;
    }

    public S method_11664() {
        return this.defaultState;
    }

    public O method_11660() {
        return this.owner;
    }

    /**
     * Rebuilds every combination on each call; Minecraft returns a list built once.
     */
    public ImmutableList<S> method_11662() {
        List<ImmutableMap<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(ImmutableMap.of());
        for (class_2769<?> property : this.properties.values()) {
            List<ImmutableMap<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (ImmutableMap<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    next.add(ImmutableMap.<class_2769<?>, Comparable<?>>builder().putAll(combo).put(property, value).build());
                }
            }
            combos = next;
        }
        ImmutableList.Builder<S> result = ImmutableList.builder();
        for (ImmutableMap<class_2769<?>, Comparable<?>> combo : combos) {
            ImmutableMap.Builder<class_2769<?>, Comparable<?>> ordered = ImmutableMap.builder();
            for (class_2769<?> property : this.properties.values()) {
                ordered.put(property, combo.get(property));
            }
            result.add(this.getOrCreate(ordered.build()));
        }
        return result.build();
    }

    public java.util.Collection<class_2769<?>> method_11659() {
        return this.properties.values();
    }

    public class_2769<?> method_11663(String name) {
        return this.properties.get(name);
    }

    @Override
    public String toString() {
        return "StateManager{owner=" + this.owner + ", properties=" + this.properties.keySet() + "}";
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> namedProperties = new HashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * Only rejects properties with fewer than two values and a different property under a
         * taken name; Minecraft also rejects badly formed names and any repeated name.
         */
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                if (property.method_11898().size() <= 1) {
                    throw new IllegalArgumentException(this.owner + " attempted use property " + property.method_11899() + " with <= 1 possible values");
                }
                class_2769<?> existing = this.namedProperties.get(property.method_11899());
                if (existing != null && existing != property) {
                    throw new IllegalArgumentException(this.owner + " has duplicate property: " + property.method_11899());
                }
                this.namedProperties.put(property.method_11899(), property);
            }
            return this;
        }

        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2689.class_2691<O, S> factory) {
            return new class_2689<>(this.owner, factory, this.namedProperties);
        }
    }

    public interface class_2691<O, S> {
        S create(O owner, ImmutableMap<class_2769<?>, Comparable<?>> entries);
    }
}
