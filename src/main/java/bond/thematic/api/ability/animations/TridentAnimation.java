/*
 * Supplies a controller that plays WeaponAnimations.RUSH, which is attack.charge three times over,
 * while a player has from_the_deep active. For any other entity, or once the ability ends, it
 * plays the default idle animation. The zero transition time makes each switch immediate.
 */
package bond.thematic.api.ability.animations;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

public final class TridentAnimation {
    public static <T extends GeoAnimatable> AnimationController<T> genericTridentController(T animatable) {
        return new AnimationController<>(animatable, "charge_controller", 0, state -> {
            class_1297 entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof class_1657 playerEntity) { if (AbilityUtils.isActive(playerEntity, "from_the_deep")) { return state.setAndContinue(WeaponAnimations.RUSH); } }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
}
