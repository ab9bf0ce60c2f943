/*
 * Supplies a GeckoLib controller that plays BLOCK while a player has royal_protection or
 * bracelet_reflect active. The check runs on every controller update with no transition time, so
 * the animation switches back as soon as neither ability is active.
 */
package bond.thematic.api.ability.animations;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public final class BashAndBlockAnimations {
    public static final RawAnimation IDLE = RawAnimation.begin().thenPlayAndHold("idle");
    public static final RawAnimation BLOCK = RawAnimation.begin().thenPlay("wonderwoman.block");

    public static <T extends GeoAnimatable> AnimationController<T> genericBlockController(T animatable) {
        return new AnimationController<>(animatable, "BashAndBlock", 0, state -> {
            class_1297 entity = state.getData(DataTickets.ENTITY);
            // Entities that are not players, and a null entity, skip the ability check and fall
            // through to DefaultAnimations.IDLE.
            if (entity instanceof class_1657 playerEntity) {
             if (AbilityUtils.isActive(playerEntity, "royal_protection") || AbilityUtils.isActive(playerEntity, "bracelet_reflect")) { return state.setAndContinue(BLOCK); }
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
}
