// Stand-in for themAnim's PlayerAnimationAccess: each client player's animation stack.
package com.funalex.themAnim.minecraftApi;

import com.funalex.themAnim.api.layered.AnimationStack;
import com.funalex.themAnim.impl.IAnimatedPlayer;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_742;

public final class PlayerAnimationAccess {
    private static final Map<class_742, AnimationStack> STACKS = new WeakHashMap<>();

    private PlayerAnimationAccess() {
    }

    public static AnimationStack getPlayerAnimLayer(class_742 player) {
        if (player instanceof IAnimatedPlayer animated)
            return animated.getAnimationStack();
        // The library throws here instead of making a stack.
        synchronized (STACKS) {
            return STACKS.computeIfAbsent(player, p -> new AnimationStack(p.method_5477().getString()));
        }
    }
}
