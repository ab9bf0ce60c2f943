/*
 * Water running needs the speed component's water flag. On top of that, the entity must either
 * hold this ability or have the speed-force effect.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1309;

public class WaterRunnerAbility extends PassiveAbility {
    public WaterRunnerAbility(String abilityId) {
        super(abilityId);
    }

    public static boolean canRunOnWater(class_1309 livingEntity) {
        // Without the component flag, neither the ability nor the effect allows water running.
        if (!EntityComponents.SPEED.get(livingEntity).canRunOnWater()) return false;
        if (ThematicHelper.hasInstance(livingEntity, WaterRunnerAbility.class)) return true;
        return livingEntity.method_6059(ThematicStatusEffects.SPEED_FORCE);
    }
}
