/*
 * Supplies a controller named BuzzerParry that shows PARRY while a player holds down buzzer_parry.
 * Otherwise it returns to the default idle animation.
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

public class ParryAnimations {
    /**
     * thenPlayAndHold keeps the last frame after one play, so the parry pose stays for as long as
     * the ability is held.
     */
    public static final RawAnimation PARRY = RawAnimation.begin().thenPlayAndHold("joker.parry");

    public static <T extends GeoAnimatable> AnimationController<T> genericParryController(T animatable) {
        return new AnimationController<>(animatable, "BuzzerParry", 0, state -> {
            class_1297 entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof class_1657 playerEntity) { if (AbilityUtils.isHeldDown(playerEntity, "buzzer_parry")) { return state.setAndContinue(PARRY); } }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
}
