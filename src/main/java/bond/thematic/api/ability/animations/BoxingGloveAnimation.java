/*
 * Defines the boxing glove animations and a controller named BoxingGloveAnim that sets IDLE on
 * every update with no transition time. The controller never switches to SPRING_ATTACK by itself.
 */
package bond.thematic.api.ability.animations;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class BoxingGloveAnimation {
    public static final RawAnimation IDLE = RawAnimation.begin().thenPlay("animation.boxing.idle");
    public static final RawAnimation SPRING_ATTACK = RawAnimation.begin().thenPlay("animation.boxing.spring");

    public static <T extends GeoAnimatable> AnimationController<T> genericBoxingAnimation(T animatable) {
        return new AnimationController<>(animatable, "BoxingGloveAnim", 0, state ->  state.setAndContinue(IDLE));
    }
}
