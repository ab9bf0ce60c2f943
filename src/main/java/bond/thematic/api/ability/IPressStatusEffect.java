/*
 * Applies an ability's effects to a living entity on press, on the server only: first each
 * ready-made effect instance, then a new instance of each listed effect.
 */
package bond.thematic.api.ability;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

public interface IPressStatusEffect {
    default void onPress(class_1309 livingEntity, ThematicAbility ability){
        // Only apply effects server-side
        if (livingEntity.method_37908().field_9236) {
            return;
        }
        
        ability.appliedEffects().forEach(livingEntity::method_6092);

        // These new instances take the ability's duration and amplifier computed for this
        // particular entity.
        ability.statusEffects().forEach(
                effect -> livingEntity.method_6092(new class_1293(
                        effect,
                        ability.duration(livingEntity),
                        ability.amplifier(livingEntity),
                        false,
                        false,
                        true
                ))
        );
    }
}
