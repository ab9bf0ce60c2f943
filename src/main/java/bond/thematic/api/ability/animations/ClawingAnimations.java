/*
 * Supplies a controller that loops CLIMBING while a player's ability data marks them as climbing.
 * In every other case it plays the default idle animation.
 */
package bond.thematic.api.ability.animations;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2481;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ClawingAnimations {
    public static final RawAnimation CLIMBING = RawAnimation.begin().thenLoop("climbing");
    public static <T extends GeoAnimatable> AnimationController<T> climbingAnimation(T animatable) {
        return new AnimationController<>(animatable, "AbilityController", 0, state -> {
            class_1297 entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof class_1657 playerEntity) {
                // The null check comes first because equals is called on the stored value, so a
                // missing "climbing" entry counts as not climbing. Only a value equal to
                // class_2481.field_21027 starts the loop.
                if (AbilityUtils.data(playerEntity).get("climbing") != null && AbilityUtils.data(playerEntity).get("climbing").equals(class_2481.field_21027)) { return state.setAndContinue(CLIMBING); }
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
}
