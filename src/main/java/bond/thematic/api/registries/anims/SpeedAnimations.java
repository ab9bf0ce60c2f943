/*
 * Builds the GeckoLib "RunController", which picks a looping speed animation from the player's
 * active abilities in a fixed order: whirlwind, then sonic_vortex, then speed_punches, else the
 * default idle. Non-class_1657 entities, or a missing ENTITY ticket, also get the default idle.
 */
package bond.thematic.api.registries.anims;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public final class SpeedAnimations {
    public static final RawAnimation FAST_RUNNING = RawAnimation.begin().thenLoop("fast_run");
    public static final RawAnimation FAST_RUNNING_WALL_RIGHT = RawAnimation.begin().thenLoop("fast_run_right");
    public static final RawAnimation FAST_RUNNING_WALL_LEFT = RawAnimation.begin().thenLoop("fast_run_left");
    public static final RawAnimation SONIC_VORTEX = RawAnimation.begin().thenLoop("sonic_vortex");
    public static final RawAnimation SPEED_PUNCHES = RawAnimation.begin().thenLoop("speed_punches");
    public static <T extends GeoAnimatable> AnimationController<T> runController(final T animatable) {
        return new AnimationController<>(animatable, "RunController", 0,state -> {
            if (!(state.getData(DataTickets.ENTITY) instanceof class_1657 player)) return state.setAndContinue(DefaultAnimations.IDLE);
            // whirlwind runs FAST_RUNNING at a controller speed of 2.5, while the other two set
            // the speed to 1.0. The idle branch sets no speed, so the last value set stays in
            // effect, e.g. 2.5 right after whirlwind ends.
            if (AbilityUtils.isActive(player, "whirlwind")) {
                state.setControllerSpeed(2.5f);
                return state.setAndContinue(FAST_RUNNING);
            } else if (AbilityUtils.isActive(player, "sonic_vortex")) {
                state.setControllerSpeed(1.0f);
                return state.setAndContinue(SONIC_VORTEX);
            } else if (AbilityUtils.isActive(player, "speed_punches")) {
                state.setControllerSpeed(1.0f);
                return state.setAndContinue(SPEED_PUNCHES);
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
}
