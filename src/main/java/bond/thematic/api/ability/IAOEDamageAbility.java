/*
 * Adds a default area attack. Every target returned by AbilityUtils.aoeTargets within
 * range(player) that passes shouldAffectTarget takes damage(player) and receives that target's
 * status effects. The call does nothing while the player's method_37908().field_9236 flag is true.
 */
package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public interface IAOEDamageAbility extends IAbilityLike {

    List<class_1293> getAOEStatusEffects(class_1657 player, class_1309 target);

    default boolean shouldAffectTarget(class_1657 player, class_1309 target) {
        return true;
    }

    default void applyAOEDamageAndEffects(class_1657 player) {
        if (player.method_37908().field_9236) return;

        for (class_1309 target : AbilityUtils.aoeTargets(player, this.range(player))) {
            if (!this.shouldAffectTarget(player, target)) continue;
            target.method_5643(player.method_48923().method_48802(player), (float) this.damage(player));
            for (class_1293 effect : this.getAOEStatusEffects(player, target)) {
                // Each effect is applied as a new class_1293 built from the listed one, so the
                // same list entry can be handed to many targets.
                target.method_6092(new class_1293(effect));
            }
        }
    }
}
