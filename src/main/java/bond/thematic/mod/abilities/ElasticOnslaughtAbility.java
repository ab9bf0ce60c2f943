/*
 * Timed flurry that raises the player's Pehkui reach scale to 2.5 for the active period. Every
 * fifth count it swings a hand and hits every area target roughly in front of the player for half
 * damage, with a light push along the player's facing. Deactivation sends the reach scale back
 * toward the default.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import virtuoel.pehkui.api.ScaleTypes;

public class ElasticOnslaughtAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public ElasticOnslaughtAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // The reach is set immediately with setScale, while onDeactivate uses setTargetScale to
        // return it to the default base scale.
        ScaleTypes.REACH.getScaleData(playerEntity).setScale(2.5f);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // The strike runs only on counts that are multiples of 5.
        if (getCooldown(playerEntity) % 5 != 0) return;

        class_243 look = playerEntity.method_5720();
        double range = range(playerEntity);
        // Multiples of 10 swing the off hand and the other multiples of 5 swing the main hand. For
        // example, 20 is off hand, 15 is main hand and 10 is off hand.
        boolean leftHand = getCooldown(playerEntity) % 10 == 0;
        playerEntity.method_23667(leftHand ? class_1268.field_5810 : class_1268.field_5808, true);
        for (class_1309 target : AbilityUtils.aoeTargets(playerEntity, range)) {
            class_243 toTarget = target.method_19538().method_1020(playerEntity.method_19538());
            // The look vector and the normalised direction are both unit length, so a dot product
            // below 0.5 means the target is more than about 60 degrees off the look direction, and
            // it is skipped.
            if (toTarget.method_1029().method_1026(look) < 0.5) continue;
            // Each hit deals half the ability's damage, so damage 8 gives 4 per strike.
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity) * 0.5F);
            // The negated look components make the knockback push the target along the player's
            // facing, away from the player.
            target.method_6005(0.3, -look.field_1352, -look.field_1350);
        }
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        ScaleTypes.REACH.getScaleData(playerEntity).setTargetScale(ScaleTypes.REACH.getDefaultBaseScale());
    }
}
