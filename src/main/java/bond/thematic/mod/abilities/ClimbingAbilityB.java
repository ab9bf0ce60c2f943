/*
 * Same climbing ability, but also blocked unless a ToggleClawAbility instance is active for the
 * entity, on top of the parent's rules.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1309;

public class ClimbingAbilityB extends ClimbingAbility {

    public ClimbingAbilityB(String abilityId) {
        super(abilityId);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return !ThematicHelper.instanceActive(livingEntity, ToggleClawAbility.class) || super.isBlocked(livingEntity);
    }
}
