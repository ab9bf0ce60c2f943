/*
 * Holds shared weapon animations and two controllers built from them. The mace controller sets no
 * animation of its own and plays only what is triggered. The trident controller picks an animation
 * from the data tickets on every update.
 */
package bond.thematic.api.ability.animations;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public final class WeaponAnimations {

    /**
     * Plays attack.charge three times in a row and then ends; TridentAnimation uses it too.
     */
    public static final RawAnimation RUSH = RawAnimation.begin().thenPlayXTimes("attack.charge", 3);
    public static final RawAnimation USE = RawAnimation.begin().thenPlay("item.use");
    
    // Mace animations
    public static final RawAnimation MACE_TWIRL = RawAnimation.begin().thenPlay("animation.mace.twirl");
    public static final RawAnimation MACE_IDLE = RawAnimation.begin().thenPlay("animation.mace.idle");
    public static final RawAnimation MACE_THROWING = RawAnimation.begin().thenLoop("animation.mace.throwing");
    
    // Bow animations
    public static final RawAnimation IDLE = RawAnimation.begin().thenPlayAndHold("animation.bow.idle");
    public static final RawAnimation PULL = RawAnimation.begin().thenPlayAndHold("animation.bow.stringpull");
    public static final RawAnimation HURRICANE = RawAnimation.begin().thenPlay("animation.bow.hurricane");

    public static <T extends GeoAnimatable> AnimationController<T> maceController(T animatable) {
        // The handler resets the controller on each update and returns CONTINUE without setting an
        // animation. This leaves MACE_TWIRL, triggered under the name "twirl", as what this
        // controller plays. The 5 is the transition time in ticks.
        return new AnimationController<>(animatable, "Mace", 5, state -> {
            AnimationController<?> controller = state.getController();
            controller.forceAnimationReset();
            return PlayState.CONTINUE;
        }).triggerableAnim("twirl", MACE_TWIRL);
    }
    
    public static <T extends GeoAnimatable> AnimationController<T> genericTridentController(T animatable) {
        // Order matters: a true ACTIVE ticket wins and plays USE. Otherwise an ANIM_STATE of 0
        // plays RUSH, and any other state resets the controller and returns STOP.
        return new AnimationController<>(animatable, "Attack", 5, state -> {
            if (state.getData(DataTickets.ACTIVE)) { return state.setAndContinue(USE); }
            if (state.getData(DataTickets.ANIM_STATE) == 0) {
                return state.setAndContinue(RUSH);
            } else {
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            }
        });
    }
}
