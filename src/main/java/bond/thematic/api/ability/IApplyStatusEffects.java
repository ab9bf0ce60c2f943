/*
 * Applies an ability's effects to a target in two ways. It applies a copy of each prepared effect
 * in appliedEffects, and it builds a fresh effect for each type in statusEffects using the
 * ability's duration and amplifier for that target. A null target is ignored.
 */
package bond.thematic.api.ability;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

public interface IApplyStatusEffects {

    default void apply(class_1309 target, ThematicAbility ability) {
        if (target == null || target.method_37908().field_9236) return;

        for (class_1293 effect : ability.appliedEffects()) {
            target.method_6092(new class_1293(effect));
        }
        ability.statusEffects().forEach(effect -> target.method_6092(new class_1293(
                effect, ability.duration(target), ability.amplifier(target), false, true, true)));
    }
}
