/*
 * A shield whose throwable form is a ThrownShieldEntity. createThrowable builds that entity from
 * the world, stack and shooter but does not spawn it; the caller spawns it.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicShield;
import bond.thematic.mod.entity.living.ThrownShieldEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class WWShield extends ThematicShield {
    public WWShield(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
    }

    public ThrownShieldEntity createThrowable(class_1937 world, class_1799 stack, class_1309 shooter) {
        return new ThrownShieldEntity(world, stack, shooter);
    }
}
