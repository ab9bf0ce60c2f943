/*
 * Lets a player who has this ability steer while gliding, and blocks gliding for such a player
 * while their wrecking_ball ability is active. The ALLOW listener decides whether gliding may
 * start at all. handleFallFlying, registered on FallFlyingCallback, pulls velocity toward the look
 * direction each time it fires while the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallFlyingCallback;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

public class GlidingAbility extends ThematicAbility {

    public GlidingAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        EntityElytraEvents.ALLOW.register(entity -> {
            if (entity instanceof class_1657 player) {
                // Only a player who has this ability and also has wrecking_ball active is refused;
                // everyone else, including non-players, is allowed.
                return !AbilityUtils.hasAbility(player, getId())||!AbilityUtils.isActive(player,"wrecking_ball");
            }
            return true;
        });
        FallFlyingCallback.EVENT.register(this::handleFallFlying);
    }

    /**
     * Returns true whenever the player has the ability and it is active, even if method_6128 is
     * false and velocity is left alone; otherwise returns false.
     */
    private boolean handleFallFlying(class_1309 living) {
        if (living instanceof class_1657 player) {
            if (AbilityUtils.hasAbility(player, getId())) {
                if (AbilityUtils.isActive(player, getId())) {
                    if (player.method_6128()) {
                        class_243 lookVec = player.method_5720();
                        double steerFactor = 0.4;
                        double targetSpeedScale = 1.5;
                        double forwardBoost = 0.1;
                        class_243 motion = player.method_18798();
                        // Each axis gains 0.1 of the look component plus 0.4 of the gap to 1.5
                        // times it. Looking along x from rest gives 0 + 0.1 + 0.6 = 0.7, then 0.7
                        // + 0.1 + 0.32 = 1.12, and repeated calls settle at 1.75, where the gain
                        // is zero.
                        player.method_18799(motion.method_1031(
                                lookVec.field_1352 * forwardBoost + (lookVec.field_1352 * targetSpeedScale - motion.field_1352) * steerFactor,
                                lookVec.field_1351 * forwardBoost + (lookVec.field_1351 * targetSpeedScale - motion.field_1351) * steerFactor,
                                lookVec.field_1350 * forwardBoost + (lookVec.field_1350 * targetSpeedScale - motion.field_1350) * steerFactor));
                        player.field_6007 = true;
                        player.field_6037 = true;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 living) {
        ArrayList<class_6880<class_8110>> immunities = new ArrayList<>();
        // Always a single-entry list, taken from the entity's damage sources through method_48828
        // and method_48793.
        immunities.add(living.method_48923().method_48828().method_48793());
        return immunities;
    }
}
