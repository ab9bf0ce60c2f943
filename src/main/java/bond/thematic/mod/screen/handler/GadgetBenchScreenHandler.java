/*
 * A container menu that pairs a block inventory with the player's inventory. Container slots
 * accept only stacks that pass a filter, which by default means items in ItemRegistry.gadgets.
 * Container slots come first, then the 27 main player slots, then the hotbar. Shift-click moves
 * stacks between the container group and the player group.
 */
package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.item.ItemRegistry;

import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

public class GadgetBenchScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final int containerSlots;

    public GadgetBenchScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        this(syncId, playerInventory, inventory, stack -> ItemRegistry.gadgets.contains(stack.method_7909()));
    }

    protected GadgetBenchScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, Predicate<class_1799> allowed) {
        super(class_3917.field_18666, syncId);
        this.inventory = inventory;
        // At most 36 container slots (four rows of nine) are exposed, even if the inventory is
        // larger.
        this.containerSlots = Math.min(inventory.method_5439(), 36);
        // Tells the inventory that a player opened it; onClosed makes the matching close call.
        inventory.method_5435(playerInventory.field_7546);

        for (int i = 0; i < this.containerSlots; i++) {
            // Nine slots per row at 18-pixel spacing, so index 10 sits at x 26, y 36.
            this.method_7621(new class_1735(inventory, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return allowed.test(stack);
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player indices 9 to 35 are the main inventory. Indices 0 to 8, added next, are
                // the hotbar.
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 161));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;

        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        // Container stacks go to the player slots, filled from the end, and player stacks go into
        // the container. A failed move returns empty, which ends the shift-click loop.
        if (index < this.containerSlots) {
            if (!this.method_7616(stack, this.containerSlots, this.field_7761.size(), true)) return class_1799.field_8037;
        } else if (!this.method_7616(stack, 0, this.containerSlots, false)) {
            return class_1799.field_8037;
        }

        // An emptied slot is cleared without callbacks; a partly moved slot is marked dirty.
        if (stack.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
