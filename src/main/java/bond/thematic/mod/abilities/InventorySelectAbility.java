/*
 * Press ability that cycles the selected slot of a named inventory held in the player's
 * InventoryComponent. A tick hook sets that inventory up with the configured size when it isn't
 * initialized yet. press and tick just forward to onPress and onTick. A slot switch sets a 5-tick
 * cooldown. While that cooldown runs, shouldTick stays true and getTickInterval drops to 1.
 * Otherwise ticking happens every 20 ticks and only while the inventory still needs setup.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class InventorySelectAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * Key used both for AbilityUtils.getInventory and for the component's switchSlot and
     * setInventory calls.
     */
    private final String inventoryName;
    /**
     * Slot count given to a newly created NBTInventory during setup.
     */
    private final int size;
    /**
     * Only read back through isDisplay.
     */
    private final boolean display;

    public InventorySelectAbility(String abilityId, String inventoryName, int size, boolean display) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        this.inventoryName = inventoryName;
        this.size = size;
        this.display = display;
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

        ThematicArmor armor = ThematicHelper.getArmor(player);

        if (armor == null)
            return;

        // The level comes from whatever InventorySelectAbility getInstanceOf returns for the worn
        // armor, which need not be this instance. If it returns none, the press does nothing and
        // sets no cooldown.
        InventorySelectAbility abilityInventorySelect = (InventorySelectAbility) ThematicHelper.getInstanceOf(armor, InventorySelectAbility.class);

        if (abilityInventorySelect == null)
            return;

        // Switch slot
        ((InventoryComponent) EntityComponents.INVENTORIES.get(player)).switchSlot(inventoryName, player.method_5715(), abilityInventorySelect.options.level());

        // The 5-tick cooldown is set only after a switch actually happened, and it is what makes
        // canPress refuse rapid repeats.
        this.setCooldown(player, 5);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    public boolean isDisplay() {
        return this.display;
    }

    public class_1263 getInventory(class_1309 livingEntity) {
        return AbilityUtils.getInventory(livingEntity, this.inventoryName);
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        onTick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The inherited tick runs only when the caller asks for cooldown ticking. Inventory setup
        // below runs either way.
        if (tickCooldown)
            super.tick(player, armorStack, tickCooldown);

        // Only an NBTInventory that reports itself uninitialized is replaced. A missing inventory
        // or a non-NBT one is left untouched.
        if (this.inventoryName != null)
            if (AbilityUtils.getInventory(player, this.inventoryName) instanceof NBTInventory nbtInventory)
                if (!nbtInventory.isInitialized()) {
                    ((InventoryComponent) EntityComponents.INVENTORIES.get(player)).setInventory(this.inventoryName, new NBTInventory(size));
                }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // True when a name is set and the inventory is not an NBTInventory (a null result also
        // fails instanceof), or when it is uninitialized, or while the cooldown runs. In the
        // non-NBT case onTick only does the cooldown tick.
        return this.inventoryName != null && (
                !(AbilityUtils.getInventory(player, this.inventoryName) instanceof NBTInventory nbtInventory) ||
                        (!nbtInventory.isInitialized() || this.getCooldown(player) > 0));
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // Ticks every tick while the 5-tick cooldown counts down, so it clears on time, and
        // otherwise polls once every 20 ticks.
        return getCooldown(player) > 0 ? 1 : 20;
    }
}
