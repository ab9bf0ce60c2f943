// Stand-in for themAnim's PlayerAnimationRegistry: the loaded player animations by id.
package com.funalex.themAnim.minecraftApi;

import com.funalex.themAnim.core.data.KeyframeAnimation;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class PlayerAnimationRegistry {
    private static final Map<class_2960, KeyframeAnimation> ANIMATIONS = new LinkedHashMap<>();

    private PlayerAnimationRegistry() {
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
