/*
 * Sets the shared options' entity type to class_1299.field_6087, so SummonEntityAbility's press
 * spawns that type.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;

import net.minecraft.class_1299;

public class SummonDolphinAbility extends SummonEntityAbility {
    public SummonDolphinAbility(String abilityName, IAbilityLike.AbilityType type) {
        super(abilityName, type);
        options.setEntity(class_1299.field_6087);
    }

}
