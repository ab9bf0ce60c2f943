/*
 * Press ability that uses the stack currently selected in a named inventory of the player's
 * InventoryComponent. The stack's item must be an InventoryUseItem that is not on the player's
 * method_7357 item cooldown. canPress checks that stack along with the ability cooldown and
 * isBlocked. onPress repeats the stack checks server-side before calling use and setting a 1-tick
 * ability cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.item.InventoryUseItem;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class InventoryUseAbility extends ThematicAbility implements IPressableAbility {

    /**
     * Name of the inventory whose selected stack is used, looked up again on each call.
     */
    private final String inventoryName;

    public InventoryUseAbility(String abilityId, String inventoryName) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        this.inventoryName = inventoryName;
    }

    @Override
    public void localEvents() {

    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        onPress(playerEntity, armorStack);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Execute only on server
        if (player.method_37908().field_9236)
            return;

        // The selected stack is read again here rather than trusted from canPress, because press
        // reaches onPress directly without going through canPress.
        class_1799 itemStack = ((InventoryComponent) EntityComponents.INVENTORIES.get(player)).getSelectedStack(inventoryName);

        if (itemStack != null && itemStack.method_7909() instanceof InventoryUseItem useItem &&
                !player.method_7357().method_7904(itemStack.method_7909())) {
            useItem.use(player.method_37908(), player, itemStack);

            // The 1-tick cooldown is set only when use ran. A null stack, a stack that can't be
            // used or an item still on cooldown costs nothing.
            this.setCooldown(player, 1);
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (getCooldown(player) > 0 || isBlocked(player))
            return false;

        class_1799 itemStack = ((InventoryComponent) EntityComponents.INVENTORIES.get(player)).getSelectedStack(inventoryName);

        return itemStack != null && itemStack.method_7909() instanceof InventoryUseItem &&
                !player.method_7357().method_7904(itemStack.method_7909());
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
}
