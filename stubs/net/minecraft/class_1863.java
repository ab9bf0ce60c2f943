// Stand-in for Minecraft's RecipeManager (class_1863): recipes kept by id and by type, read from data JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1863 {
    private static final Logger LOGGER = LoggerFactory.getLogger("RecipeManager");
    private Map<class_3956<?>, Map<class_2960, class_1860<?>>> recipes = new HashMap<>();
    private Map<class_2960, class_1860<?>> recipesById = new LinkedHashMap<>();

    public void method_20705(Map<class_2960, JsonElement> map, class_3300 resourceManager) {
        Map<class_2960, class_1860<?>> loaded = new LinkedHashMap<>();
        for (Map.Entry<class_2960, JsonElement> entry : map.entrySet()) {
            try {
                loaded.put(entry.getKey(), method_17720(entry.getKey(), entry.getValue().getAsJsonObject()));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", entry.getKey(), e);
            }
        }
        this.method_20702(loaded.values());
        LOGGER.info("Loaded {} recipes", loaded.size());
    }

    public static class_1860<?> method_17720(class_2960 id, JsonObject json) {
        if (!json.has("type")) {
            throw new JsonParseException("Missing type for recipe " + id);
        }
        String type = json.get("type").getAsString();
        Optional<?> serializer = class_7923.field_41189.method_17966(new class_2960(type));
        if (serializer.isEmpty()) {
            throw new JsonParseException("Invalid or unsupported recipe type '" + type + "'");
        }
        return ((class_1865<?>) serializer.get()).method_8121(id, json);
    }

    public void method_20702(Iterable<? extends class_1860<?>> recipes) {
        Map<class_3956<?>, Map<class_2960, class_1860<?>>> byType = new HashMap<>();
        Map<class_2960, class_1860<?>> byId = new LinkedHashMap<>();
        for (class_1860<?> recipe : recipes) {
            if (byId.containsKey(recipe.method_8114())) {
                throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.method_8114());
            }
            byId.put(recipe.method_8114(), recipe);
            byType.computeIfAbsent(recipe.method_17716(), type -> new LinkedHashMap<>()).put(recipe.method_8114(), recipe);
        }
        this.recipes = byType;
        this.recipesById = byId;
    }

    @SuppressWarnings("unchecked")
    private <C extends class_1263, T extends class_1860<C>> Collection<T> getAllOfType(class_3956<T> type) {
        return (Collection<T>) (Collection<?>) this.recipes.getOrDefault(type, Collections.emptyMap()).values();
    }

    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        return this.getAllOfType(type).stream().filter(recipe -> recipe.method_8115(inventory, world)).findFirst();
    }

    public <C extends class_1263, T extends class_1860<C>> List<T> method_8127(class_3956<T> type, C inventory, class_1937 world) {
        // Matches come back in load order here; Minecraft's RecipeManager sorts them by the output
        // item's translation key.
        return this.getAllOfType(type).stream().filter(recipe -> recipe.method_8115(inventory, world)).collect(Collectors.toList());
    }

    public <C extends class_1263, T extends class_1860<C>> List<T> method_30027(class_3956<T> type) {
        return List.copyOf(this.getAllOfType(type));
    }

    public Optional<? extends class_1860<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(this.recipesById.get(id));
    }

    public Collection<class_1860<?>> method_8126() {
        return Collections.unmodifiableCollection(this.recipesById.values());
    }

    public Stream<class_2960> method_8128() {
        return this.recipesById.keySet().stream();
    }
}
