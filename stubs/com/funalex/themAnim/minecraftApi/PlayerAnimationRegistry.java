// Stand-in for themAnim's PlayerAnimationRegistry: the player animations of every assets/*/player_animation/*.json file, by id, loaded when first used.
package com.funalex.themAnim.minecraftApi;

import com.funalex.themAnim.core.data.KeyframeAnimation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_6861;

public final class PlayerAnimationRegistry {
    private static final String FOLDER = "player_animation";
    private static final Map<class_2960, KeyframeAnimation> ANIMATIONS = load();

    private PlayerAnimationRegistry() {
    }

    private static Map<class_2960, KeyframeAnimation> load() {
        Map<class_2960, KeyframeAnimation> loaded = new LinkedHashMap<>();
        class_6861 resources = new class_6861(class_3264.field_14188, PlayerAnimationRegistry.class.getClassLoader());
        for (Map.Entry<class_2960, class_3298> entry : resources.method_14488(FOLDER, id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = entry.getKey().method_12832();
            class_2960 id = new class_2960(entry.getKey().method_12836(), path.substring(FOLDER.length() + 1, path.length() - 5));
            try (Reader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                JsonObject emote = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("emote");
                loaded.put(id, new KeyframeAnimation(id.toString(), emote.get("endTick").getAsInt(), emote.has("isLoop") && emote.get("isLoop").getAsBoolean()));
            } catch (IOException e) {
                throw new UncheckedIOException("Couldn't load " + entry.getKey(), e);
            }
        }
        return loaded;
    }

    public static synchronized KeyframeAnimation getAnimation(class_2960 identifier) {
        return ANIMATIONS.get(identifier);
    }

    public static synchronized Map<class_2960, KeyframeAnimation> getAnimations() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(ANIMATIONS));
    }

    public static synchronized void registerAnimation(class_2960 identifier, KeyframeAnimation animation) {
        ANIMATIONS.put(identifier, animation);
    }
}
