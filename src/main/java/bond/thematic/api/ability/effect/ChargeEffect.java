/*
 * Performs a charge. It pushes the entity along two components of its method_5720 vector, damages
 * and pushes every entity from AbilityUtils.aoeTargets using the opponent multipliers, then
 * increments the ability's cooldown.
 */
package bond.thematic.api.ability.effect;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;

public class ChargeEffect {

    public static void effect(class_1309 playerEntity, String abilityID, int cooldown, float x, float y, float z, float opponentX, float opponentY, float opponentZ, float damage) {
        double directionX = playerEntity.method_5720().field_1352;
        double directionZ = playerEntity.method_5720().field_1350;

        // Adds (directionX*x, y, directionZ*z) to the current method_18798 vector. Only y is not
        // scaled by the direction; for example, directionX 0.5 and x 2 add 1.0.
        playerEntity.method_18799(playerEntity.method_18798().method_1031(directionX * x, y, directionZ * z));
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;

        // Damage and push nearby targets along the charge direction
        AbilityUtils
                .aoeTargets(playerEntity, directionX * opponentX, opponentY, directionZ * opponentZ)
                .forEach(entity -> {
                    entity.method_5643(entity.method_48923().method_48812(playerEntity), damage);
                    entity.method_18799(entity.method_18798().method_1031(directionX * opponentX, opponentY, directionZ * opponentZ));
                    entity.field_6007 = true;
                    entity.field_6037 = true;
                });

        AbilityUtils.incrementCooldown(playerEntity, cooldown, abilityID);
    }
}
