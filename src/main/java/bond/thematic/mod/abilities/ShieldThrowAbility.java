/*
 * Throws the shield in the player's equipment slot `field_6171` as an entity when the ability is
 * pressed on the server, then takes that stack out of the inventory and adds cooldown. `canPress`
 * requires zero cooldown and not `isBlocked`. `isBlocked` refuses any item that is not a
 * `ThematicShield` before deferring to the base rule. `onPress` only throws `WWShield` items, so a
 * different `ThematicShield` passes `canPress` but nothing is thrown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.item.ThematicShield;
import bond.thematic.mod.entity.living.ThrownShieldEntity;
import bond.thematic.mod.item.weapons.WWShield;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public class ShieldThrowAbility extends ThematicAbility implements IPressableAbility {

    public ShieldThrowAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        // The type argument is not used; this ability is always constructed as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !this.isBlocked(player);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // The base press runs first, before the side and cooldown checks below.
        super.press(playerEntity, armorStack);

        if(playerEntity.method_37908() instanceof class_3218 world)  {

            // Re-checked because `onPress` can be reached without `canPress` having been asked.
            if(this.getCooldown(playerEntity) > 0) return;

            class_1799 weapon = playerEntity.method_6118(class_1304.field_6171);
            if(weapon.method_7909() instanceof WWShield wwShield)  {

                // `createThrowable` is trusted to return a `ThrownShieldEntity`; any other type
                // would fail this cast.
                ThrownShieldEntity tridentEntity = (ThrownShieldEntity) wwShield.createThrowable(world, weapon, playerEntity);
                tridentEntity.throwShield(playerEntity, weapon);

                // The same stack handed to the thrown entity is removed from the inventory.
                playerEntity.method_31548().method_7378(weapon);
                this.incrementCooldown(playerEntity, this.cooldown(playerEntity));

            }
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1799 weapon = livingEntity.method_6118(class_1304.field_6171);

        if(!(weapon.method_7909() instanceof ThematicShield)) return true;

        return super.isBlocked(livingEntity);
    }

}
