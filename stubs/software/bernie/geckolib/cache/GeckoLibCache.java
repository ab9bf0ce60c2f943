// Stand-in for GeckoLib's GeckoLibCache: models and animations by resource id, every assets/*/geo/** and assets/*/animations/** JSON file parsed when the cache is first used.
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_6861;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.loading.object.BakedAnimations;

public final class GeckoLibCache {
    /**
     * Both maps are filled once from the classpath when the class loads, where GeckoLib refills
     * them on every resource reload.
     */
    private static final Map<class_2960, BakedAnimations> ANIMATIONS = load("animations", GeckoLibCache::parseAnimations);
    private static final Map<class_2960, BakedGeoModel> MODELS = load("geo", GeckoLibCache::parseModel);

    private GeckoLibCache() {
    }

    public static Map<class_2960, BakedAnimations> getBakedAnimations() {
        return ANIMATIONS;
    }

    public static Map<class_2960, BakedGeoModel> getBakedModels() {
        return MODELS;
    }

    /**
     * Keeps only each bone's name, parent, pivot and rotation from the first geometry, whereas
     * GeckoLib also bakes the cubes, which stay empty in this stub.
     */
    public static BakedGeoModel parseModel(JsonObject json) {
        JsonArray geometries = json.getAsJsonArray("minecraft:geometry");
        JsonObject geometry = geometries == null || geometries.isEmpty() ? new JsonObject() : geometries.get(0).getAsJsonObject();
        JsonArray bones = geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray();
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonElement element : bones) {
            JsonObject bone = element.getAsJsonObject();
            byName.put(bone.get("name").getAsString(), bone);
        }
        Map<String, GeoBone> built = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        for (String name : byName.keySet()) {
            GeoBone bone = buildBone(name, byName, built);
            if (bone.getParent() == null)
                topLevel.add(bone);
        }
        return new BakedGeoModel(topLevel);
    }

    private static GeoBone buildBone(String name, Map<String, JsonObject> byName, Map<String, GeoBone> built) {
        GeoBone existing = built.get(name);
        if (existing != null)
            return existing;
        JsonObject json = byName.get(name);
        String parentName = json.has("parent") ? json.get("parent").getAsString() : null;
        GeoBone parent = parentName != null && byName.containsKey(parentName) ? buildBone(parentName, byName, built) : null;
        GeoBone bone = new GeoBone(parent, name);
        float[] pivot = readVec(json, "pivot");
        float[] rotation = readVec(json, "rotation");
        bone.updatePivot(-pivot[0], pivot[1], pivot[2]);
        bone.updateRotation((float) Math.toRadians(-rotation[0]), (float) Math.toRadians(-rotation[1]), (float) Math.toRadians(rotation[2]));
        if (parent != null)
            parent.getChildBones().add(bone);
        built.put(name, bone);
        return bone;
    }

    private static float[] readVec(JsonObject json, String key) {
        float[] values = new float[3];
        if (json.has(key) && json.get(key).isJsonArray()) {
            JsonArray array = json.getAsJsonArray(key);
            for (int i = 0; i < 3 && i < array.size(); i++) {
                values[i] = array.get(i).getAsFloat();
            }
        }
        return values;
    }

    /**
     * Keeps only each animation's name, length in ticks and loop type, whereas GeckoLib also
     * parses bone keyframes and sound, particle and custom instruction keyframes.
     */
    public static BakedAnimations parseAnimations(JsonObject json) {
        Map<String, Animation> animations = new LinkedHashMap<>();
        JsonObject section = json.has("animations") ? json.getAsJsonObject("animations") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : section.entrySet()) {
            JsonObject animation = entry.getValue().getAsJsonObject();
            Object loop = null;
            if (animation.has("loop")) {
                JsonElement value = animation.get("loop");
                loop = value.getAsJsonPrimitive().isBoolean() ? (Object) value.getAsBoolean() : value.getAsString();
            }
            double seconds = animation.has("animation_length") ? animation.get("animation_length").getAsDouble() : 0;
            animations.put(entry.getKey(), new Animation(entry.getKey(), seconds * 20, Animation.LoopType.fromJson(loop)));
        }
        return new BakedAnimations(animations);
    }

    private static <V> Map<class_2960, V> load(String folder, Function<JsonObject, V> parser) {
        Map<class_2960, V> loaded = new HashMap<>();
        class_6861 resources = new class_6861(class_3264.field_14188, GeckoLibCache.class.getClassLoader());
        for (Map.Entry<class_2960, class_3298> entry : resources.method_14488(folder, id -> id.method_12832().endsWith(".json")).entrySet()) {
            try (Reader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                loaded.put(entry.getKey(), parser.apply(JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IOException e) {
                throw new UncheckedIOException("Couldn't load " + entry.getKey(), e);
            }
        }
        return loaded;
    }
}
