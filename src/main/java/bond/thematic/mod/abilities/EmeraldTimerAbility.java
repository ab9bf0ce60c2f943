/*
 * Keeps DiamondTimerAbility's behaviour but overrides giveItem to add one default stack of
 * class_1802.field_8687 to the player's inventory.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;

import net.minecraft.class_1657;
import net.minecraft.class_1802;

public class EmeraldTimerAbility extends DiamondTimerAbility {

    public EmeraldTimerAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void giveItem(class_1657 playerEntity) {
        playerEntity.method_7270(class_1802.field_8687.method_7854());
    }
}
