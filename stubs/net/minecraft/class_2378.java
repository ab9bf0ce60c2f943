// Stand-in for Minecraft's Registry (class_2378): values stored by Identifier both ways, tags read from data/<ns>/tags on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> entries = new IdentityHashMap<>();
    private final Map<class_2960, Set<T>> tags = new HashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    /**
     * Nothing ever freezes this registry, so values can be added at any time, unlike Minecraft,
     * which rejects additions once registries are frozen.
     */
    protected synchronized class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        }
        if (entries.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(this, class_5321.method_29179(key, id), value);
        byId.put(id, value);
        entries.put(value, entry);
        return entry;
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    public T method_10223(class_2960 id) {
        return id == null ? null : byId.get(id);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(id == null ? null : byId.get(id));
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = entries.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(entries.get(value)).map(class_6880.class_6883::method_40237);
    }

    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = entries.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Set<class_5321<T>> method_42021() {
        return entries.values().stream().map(class_6880.class_6883::method_40237).collect(Collectors.toSet());
    }

    public Stream<T> method_10220() {
        return byId.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    synchronized boolean isInTag(T value, class_6862<T> tag) {
        // Each tag is read once from the classpath and cached for the registry's life, unlike
        // Minecraft, which loads tags from data packs and reloads them.
        return tags.computeIfAbsent(tag.comp_327(), id -> loadTag(id, new HashSet<>())).contains(value);
    }

    private Set<T> loadTag(class_2960 id, Set<class_2960> visiting) {
        Set<T> values = new HashSet<>();
        if (!visiting.add(id)) {
            return values;
        }
        String path = "data/" + id.method_12836() + "/tags/" + tagDirectory() + "/" + id.method_12832() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream input = (loader != null ? loader : class_2378.class.getClassLoader()).getResourceAsStream(path)) {
            if (input == null) {
                return values;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement element : json.getAsJsonArray("values")) {
                String entry = element.isJsonObject() ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
                if (entry.startsWith("#")) {
                    values.addAll(loadTag(new class_2960(entry.substring(1)), visiting));
                } else {
                    // Ids missing from the registry are skipped silently, unlike Minecraft, which
                    // fails the tag unless the entry is marked not required.
                    T value = byId.get(new class_2960(entry));
                    if (value != null) {
                        values.add(value);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read tag " + id + " from " + path, e);
        }
        return values;
    }

    private String tagDirectory() {
        String name = key.method_29177().method_12832();
        return switch (name) {
            case "block", "item", "fluid", "entity_type", "game_event" -> name + "s";
            default -> name;
        };
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
