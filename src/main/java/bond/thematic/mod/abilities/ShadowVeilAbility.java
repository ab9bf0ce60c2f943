/*
 * A smoke-bomb variant that, after the parent's press handling, runs executePress on the server.
 * That method runs the parent's executePress first. It then gives a field_5919 effect to every
 * entity from aoeTargets within range(player) except the player, and a field_5905 effect at
 * amplifier 7 to the player, each lasting duration(player).
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ShadowVeilAbility extends UpgradedSmokeBombAbility {
    public ShadowVeilAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // Replaces the parent's stat map instead of extending it; only ATTACK and REGEN are set.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, -10);
        stats.put(Stats.REGEN, 99);
        return stats;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.onPress(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236)
            return;
        executePress(playerEntity, armorStack);
    }

    @Override
    void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.executePress(playerEntity, armorStack);
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
        for (class_1309 target  : targets) {
            // The user is skipped, so the area effect lands only on others.
            if (target == playerEntity)
                continue;
            target.method_6092(new class_1293(ThematicStatusEffects.field_5919, duration(playerEntity), 0));
        }

        // Both false flags are passed for the player's effect, while the targets' effect uses the
        // shorter constructor at amplifier 0.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, duration(playerEntity), 7, false, false));
    }
}
