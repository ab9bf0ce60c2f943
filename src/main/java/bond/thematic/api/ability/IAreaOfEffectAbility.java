/*
 * Applies an implementor-defined effect to each living target within getAOERange and returns how
 * many targets were affected. By default only entities passing method_5805 are counted and
 * affected.
 */
package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;

public interface IAreaOfEffectAbility {

    double getAOERange(@NotNull class_1657 player);

    void applyAOEEffect(@NotNull class_1657 player, @NotNull class_1309 target);

    default boolean isValidTarget(@NotNull class_1309 entity) {
        return entity.method_5805();
    }

    default int applyAOE(@NotNull class_1657 player) {
        int affected = 0;
        for (class_1309 target : AbilityUtils.aoeTargets(player, this.getAOERange(player))) {
            if (!this.isValidTarget(target)) continue;
            this.applyAOEEffect(player, target);
            affected++;
        }
        return affected;
    }
}
