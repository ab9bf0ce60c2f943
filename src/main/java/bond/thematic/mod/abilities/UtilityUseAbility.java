/*
 * On the server, a press uses the gadget that the stored "current_gadget" index selects from the
 * player's "gadgets" inventory. It finds the matching registered gadget by item and runs it. Each
 * gadget item has its own cooldown on top of the ability's short cooldown. If the stored index
 * falls past the end of the inventory, it wraps to slot 0 and is saved back.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class UtilityUseAbility extends ThematicAbility implements IPressableAbility {
    public UtilityUseAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void localEvents() {}
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // The armor is looked up before the cooldown check and is only used when a gadget fires.
        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if (this.getCooldown(playerEntity) <= 0) {
            // The ability cooldown is set to 4 ticks even when the inventory is empty or no gadget
            // matches, so every press is rate-limited.
            setCooldown(playerEntity, 4);

            int gadget = AbilityUtils.getInteger(playerEntity,"current_gadget");
            NBTInventory inventory = EntityComponents.INVENTORIES.get(playerEntity).getInventory("gadgets");
            // An index of -1 means no gadget has been chosen yet.
            if(!inventory.method_5442() && gadget != -1) { // catches empty inv and default value
                // Example: with 3 gadget slots and a stored index of 5, the index becomes 0 and is
                // saved, so later presses start from the first slot.
                if(gadget >= inventory.method_5439()) {
                    gadget = 0;
                    AbilityUtils.storeInteger(playerEntity,"current_gadget",gadget);
                }
                class_1799 itemStack1 = inventory.getItems().get(gadget);
                // Only the first registered gadget whose item equals the stack's item is used. The
                // loop breaks in both branches.
                for (ThematicGadget thematicThrowable : WeaponRegistry.getGadgets()) {
                    if (itemStack1.method_7909().equals(thematicThrowable.getItem())) {
                        // If the item itself is still cooling down, the player gets the translated
                        // "cooldown.message" on the action bar and nothing is used.
                        if(playerEntity.method_7357().method_7904(itemStack1.method_7909())) {
                            playerEntity.method_7353(class_2561.method_43471("cooldown.message"),true);
                            break;
                        }

                        thematicThrowable.useGadget(armor, armorStack, playerEntity, itemStack1);
                        // Swings the player's active hand to show the use.
                        playerEntity.method_6104(playerEntity.method_6058());
                        // The item cooldown is the utility stat times the gadget's base cooldown,
                        // truncated. For example, utility 0.5 and cooldown 30 give 15 ticks, and
                        // utility 0.33 and cooldown 10 give 3.
                        playerEntity.method_7357().method_7906(itemStack1.method_7909(),(int)(ThematicHelper.getUtility(playerEntity) * thematicThrowable.cooldown()));
                        break;
                    }
                }
            }




        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Same rule as the first check in executePress, plus a refusal on the client.
        return this.getCooldown(player) <= 0&& !player.method_37908().field_9236;
    }
}
