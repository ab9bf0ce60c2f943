/*
 * A press ability that, on the server, refills a named per-player inventory with five random armor
 * item stacks tagged "Display" and opens a ShapeShiftHandler screen over it. Pressing sets the
 * cooldown before anything else, so each cooldown period allows one opening. Each tick replaces an
 * uninitialized NBTInventory stored under inventoryName with a new one of the configured size,
 * which getInventory later reads and fills.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.screen.handler.ShapeShiftHandler;

import java.util.Objects;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_747;

import org.jetbrains.annotations.NotNull;

public class ShapeShiftAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    private final static class_2561 TITLE = class_2561.method_43471("container.shapeshift");
    /**
     * The key under which AbilityUtils and the INVENTORIES component find this ability's
     * inventory.
     */
    private final String inventoryName;
    /**
     * The slot count for the NBTInventory created in onTick. getInventory writes slots 0 to 4, so
     * at least five are needed.
     */
    private final int size;

    public ShapeShiftAbility(String abilityId, String inventoryName, int size) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.inventoryName = inventoryName;
        this.size = size;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (getCooldown(playerEntity) <=0 ) {
            // The cooldown is set before the side check, so it applies even on the side where no
            // screen is opened.
            setCooldown(playerEntity,cooldown(playerEntity));

            if (playerEntity.method_37908().field_9236) return;
            if (!playerEntity.method_37908().method_8608()) {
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
        class_1263 inventory = AbilityUtils.getInventory(livingEntity, inventoryName);
        // Throws NullPointerException when no inventory exists under inventoryName; otherwise
        // method_5448 runs before the five slots are rewritten.
        Objects.requireNonNull(inventory).method_5448();
        for (int i = 0; i < 5; i++) {inventory.method_5447(i, randomShapeshift());}
        inventory.method_5431();
        return inventory;
    }
    private class_1799 randomShapeshift() {
        // Picks one entry uniformly by index from ArmorRegistry.getArmors(), so the same armor can
        // appear in more than one slot.
        class_1799 itemStack = new class_1799(ArmorRegistry.getArmors().get(Thematic.random().nextInt(ArmorRegistry.getArmors().size())));
        class_2487 nbtCompound = itemStack.method_7948();
        // Stores true under "Display" in the stack's compound, which is then set back on the
        // stack.
        nbtCompound.method_10556("Display", true);
        itemStack.method_7980(nbtCompound);
        return itemStack;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        // Only an NBTInventory that reports itself uninitialized is replaced. A null inventoryName
        // or any other inventory type leaves the stored inventory as it is.
        if (inventoryName != null && AbilityUtils.getInventory(playerEntity, inventoryName) instanceof NBTInventory nbtInventory) {
            if (!nbtInventory.isInitialized()) {
                EntityComponents.INVENTORIES.get(playerEntity)
                        .setInventory(inventoryName, new NBTInventory(size));
            }
        }
    }

    public class_3908 createScreenHandlerFactory(class_1263 backpackInventory) {

        // The lambda captures backpackInventory, so every handler it builds works on that
        // inventory, alongside the sync id and the inventory passed to the lambda.
        return new class_747(
                (syncId, inventory, player) -> new ShapeShiftHandler(syncId, inventory, backpackInventory),
                TITLE);
    }
}
