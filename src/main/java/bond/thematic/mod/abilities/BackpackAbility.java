/*
 * Pressing opens a container screen over a named per-player inventory fetched through
 * AbilityUtils, but only on the server and while not on cooldown; no cooldown is set here. onTick
 * replaces the stored inventory with a fresh NBTInventory of the configured size whenever the
 * existing one reports it is not initialized. The ability also claims stun immunity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_747;

import org.jetbrains.annotations.NotNull;

public class BackpackAbility extends ThematicAbility implements IPressableAbility {
    private final static class_2561 TITLE = class_2561.method_43471("container.backpack");
    private final String inventoryName;
    private final int size;
    private final boolean display;

    public BackpackAbility(String abilityId, String inventoryName, int size, boolean display) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.inventoryName = inventoryName;
        this.size = size;
        this.display = display;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // super.press runs on both sides before the server-only open below.
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (getCooldown(playerEntity) <= 0) {
            if (playerEntity.method_37908().field_9236) return;
            if (!playerEntity.method_37908().method_8608()) {
                // The handler is given backpackInventory itself, so items moved in the screen go
                // straight into the stored inventory.
                class_3908 namedScreenHandlerFactory = createScreenHandlerFactory(getInventory(playerEntity));
                playerEntity.method_17355(namedScreenHandlerFactory);
            }
        }
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    public class_1263 getInventory(class_1309 livingEntity) {
        return AbilityUtils.getInventory(livingEntity, inventoryName);
    }

    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (inventoryName != null) {
            if(AbilityUtils.getInventory(playerEntity, inventoryName) instanceof NBTInventory nbtInventory) {
                // Only an NBTInventory that reports it is not initialized is swapped for a new one
                // of size slots. Other inventory types, or a null inventoryName, are left as they
                // are.
                if(!nbtInventory.isInitialized())
                    EntityComponents.INVENTORIES.get(playerEntity).setInventory(inventoryName, new NBTInventory(size));
            }
        }
    }

    public class_3908 createScreenHandlerFactory(class_1263 backpackInventory) {
        // Always builds a three-row layout titled with the fixed TITLE key, whatever size or
        // inventoryName is.
        return new class_747(((syncId, inventory, player) ->
                new class_1707(class_3917.field_17326, syncId, inventory, backpackInventory, 3)), TITLE);
    }
}
