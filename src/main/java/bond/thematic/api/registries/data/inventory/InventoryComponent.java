/*
 * Holds named item inventories for one entity, keyed by string id, and saves each one under the
 * "inventories" compound with its size, selected slot, display size and items. `switchSlot` moves
 * the selected slot of one inventory forward or back within a limited range, skipping empty
 * stacks, then tells a player holder the new selection and syncs. Empty or uninitialized
 * inventories are dropped when saved and when loaded, so they do not persist. `getInventory`
 * returns a new, unregistered inventory for unknown ids, so changes to that instance are kept only
 * if it is passed to `setInventory`.
 */
package bond.thematic.api.registries.data.inventory;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class InventoryComponent implements AutoSyncedComponent {
    private final class_1309 livingEntity;
    private final Map<String, NBTInventory> inventories;

    public InventoryComponent(class_1309 livingEntity) {
        this.livingEntity = livingEntity;
        this.inventories = new HashMap<>(8);
    }

    @Override
    public void writeToNbt(@NotNull class_2487 tag) {
        class_2487 inventoriesTag = new class_2487();

        for (Map.Entry<String, NBTInventory> entry : inventories.entrySet()) {
            String key = entry.getKey();
            NBTInventory inventory = entry.getValue();
            class_2487 inventoryTag = new class_2487();

            // Skips null, uninitialized and empty inventories, so an inventory emptied at runtime
            // disappears from saved data.
            if (inventory == null || !inventory.isInitialized() || inventory.method_5442()) {
                continue;
            }

            class_2499 itemsList = new class_2499();

            inventoryTag.method_10569("Size", inventory.method_5439());
            inventoryTag.method_10569("SelectedItemSlot", inventory.selectedSlot);
            inventoryTag.method_10569("DisplaySize", inventory.displaySize);
            inventory.writeNbt(itemsList);

            inventoryTag.method_10566("Items", itemsList);

            inventoriesTag.method_10566(key, inventoryTag);
        }

        tag.method_10566("inventories", inventoriesTag);
    }

    /**
     * Cycles only through the first `level` slots, capped by the item count. With `level` 3 and 9
     * items, going forward from slot 2 gives (2+1)%3 = 0, and sneaking from 0 gives (0−1+3)%3 = 2.
     * A selected slot beyond the range is folded back in by the modulo.
     */
    public void switchSlot(String inventoryID, boolean sneaking, int level) {

        NBTInventory nbtInventory = getInventory(inventoryID);

        if (nbtInventory.method_5442()) {
            return;
        }

        int effectiveSize = Math.min(level, nbtInventory.getItems().size());
        if (effectiveSize <= 0) {
            return;
        }

        // Step through the slots, skipping empty ones, at most one full cycle
        int attempts = 0;
        // The loop stops at the first non-empty slot or after `effectiveSize` steps. If every slot
        // in range is empty, that lands back on the starting slot.
        do {
            if (sneaking) {
                nbtInventory.selectedSlot = (nbtInventory.selectedSlot - 1 + effectiveSize) % effectiveSize;
            } else {
                nbtInventory.selectedSlot = (nbtInventory.selectedSlot + 1) % effectiveSize;
            }
        } while (nbtInventory.getItems().get(nbtInventory.selectedSlot).method_7960() && ++attempts < effectiveSize);

        // Only players are told which stack is now selected. Other entities still get the slot
        // change and the sync.
        if (livingEntity instanceof class_1657 player) {
            player.method_7353(
                    class_2561.method_30163("Selected ").method_27661()
                            .method_10852(getSelectedStack(inventoryID).method_7964()), true);
        }

        EntityComponents.INVENTORIES.sync(livingEntity);
    }

    /**
     * For an unknown id, this reads from a new unregistered inventory at its default slot.
     */
    public class_1799 getSelectedStack(String inventoryID) {
        NBTInventory nbtInventory = getInventory(inventoryID);
        return nbtInventory.method_5438(nbtInventory.selectedSlot);
    }

    public void setInventory(String id, NBTInventory inventory) {
        // Uninitialized inventories are silently ignored, so the previous entry for that id, if
        // any, stays.
        if (inventory.isInitialized()) {
            inventories.put(id, inventory);
        }
    }

    /**
     * The new instance is not stored, so `switchSlot` on an unknown id acts on a throwaway object.
     */
    public NBTInventory getInventory(String id) {
        if (inventories.get(id) == null) {
            return new NBTInventory();
        }
        return inventories.get(id);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Type 10 is a compound. Without it, the current map is kept unchanged instead of being
        // cleared.
        if (tag.method_10573("inventories", 10)) {
            inventories.clear();
            class_2487 inventoriesTag = tag.method_10562("inventories");

            for (String key : inventoriesTag.method_10541()) {
                class_2487 inventoryTag = inventoriesTag.method_10562(key);
                NBTInventory inventory = new NBTInventory();

                // 99 matches any numeric tag type
                if (inventoryTag.method_10573("Size", 99)) {
                    // The size is applied before the items are read, so items load into an
                    // inventory already sized to the saved `Size`.
                    inventory.resize(inventoryTag.method_10550("Size"));
                }

                if (inventoryTag.method_10573("Items", 9)) {
                    class_2499 itemsList = inventoryTag.method_10554("Items", 10);
                    inventory.readNbt(itemsList);
                }

                if (inventoryTag.method_10573("SelectedItemSlot", 99)) {
                    inventory.selectedSlot = inventoryTag.method_10550("SelectedItemSlot");
                }

                if (inventoryTag.method_10573("DisplaySize", 99)) {
                    inventory.changeDisplaySize(inventoryTag.method_10550("DisplaySize"));
                }

                // Drops inventories that loaded empty, matching the skip in `writeToNbt`.
                if (!inventory.method_5442()) {
                    inventories.put(key, inventory);
                }
            }
        }
    }

}
