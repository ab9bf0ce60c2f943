/*
 * A suit bench menu that is also its own Inventory, passing every inventory call to a private
 * 12-slot SimpleInventory. Slots 0 to 9 are the recipe grid, 10 is the output and 11 holds the alt
 * suit, followed by the player's 36 slots. Any change to the inner inventory reaches
 * onContentChanged, which asks the player's suit component to recompute the output; the updating
 * flag guards that against re-entry. Closing clears the output before the remaining items go back
 * to the player.
 */
package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.slot.SuitAltSlot;
import bond.thematic.mod.slot.SuitRecipeOutputSlot;
import bond.thematic.mod.slot.SuitRecipeSlot;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class SuitBenchScreenHandler extends class_1703 implements class_1263 {
    private static final int OUTPUT_SLOT = 10;
    private static final int ALT_SLOT = 11;
    private final class_1657 player;
    private final class_1277 inventory;
    private final SuitRecipeOutputSlot outputSlot;
    private final class_1735 altSlot;
    /**
     * True while the output is being recomputed, and after close. Changes made in that time do not
     * trigger another recompute.
     */
    private boolean updating;

    public SuitBenchScreenHandler(int syncId, class_1661 playerInventory) {
        super(ThematicHandlers.SUIT_BENCH, syncId);
        this.player = playerInventory.field_7546;
        // Every change to these slots, including the component's own writes to the output, routes
        // into onContentChanged.
        this.inventory = new class_1277(12) {
            @Override
            public void method_5431() {
                super.method_5431();
                SuitBenchScreenHandler.this.method_7609(this);
            }
        };

        for (int i = 0; i < 10; i++) {
            // Two rows of five starting at x 135, the first at y 26 and the second at y 44.
            this.method_7621(new SuitRecipeSlot(this, this.inventory, i, 135 + (i % 5) * 18, i < 5 ? 26 : 44));
        }
        this.outputSlot = (SuitRecipeOutputSlot) this.method_7621(new SuitRecipeOutputSlot(this, this.inventory, OUTPUT_SLOT, 251, 35));
        this.altSlot = this.method_7621(new SuitAltSlot(this, this.inventory, ALT_SLOT, 117, 35));

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Main inventory slots become handler slots 12 to 38, and the hotbar becomes 39 to
                // 47.
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 117 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, 117 + column * 18, 142));
        }
    }

    public class_1263 getInventory() {
        return this.inventory;
    }

    public class_1657 getPlayer() {
        return this.player;
    }

    public class_1735 altSlot() {
        return this.altSlot;
    }

    /**
     * Null when the alt slot is empty or holds anything other than a ThematicArmor.
     */
    @Nullable
    public ThematicArmor getAlt() {
        return this.altSlot.method_7677().method_7909() instanceof ThematicArmor armor ? armor : null;
    }

    /**
     * Consumes up to count of the item from recipe slots 0 to 9, in order. For example, with 5
     * wanted, 3 in slot 2 and 4 in slot 7, it takes 3 and then 2. If fewer exist, the shortfall is
     * simply not taken.
     */
    public void removeStack(class_1792 item, int count) {
        for (int i = 0; i < 10 && count > 0; i++) {
            class_1799 stack = this.inventory.method_5438(i);
            if (!stack.method_7960() && stack.method_7909() == item) {
                int taken = Math.min(count, stack.method_7947());
                stack.method_7934(taken);
                count -= taken;
            }
        }
    }

    @Override
    public void method_7609(class_1263 inventory) {
        // Re-entrant calls return here without notifying listeners; the outer call notifies once,
        // after the recompute.
        if (this.updating) return;
        this.updating = true;
        try {
            EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.get(this.player).handleOutputSlotCheck(this, this.player.method_37908(), this.outputSlot);
        } finally {
            this.updating = false;
        }
        super.method_7609(inventory);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;

        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        // Bench slots move to the player slots, filled from the end. Taking from the output also
        // runs onTakeItem, so the craft happens.
        if (index < 12) {
            if (!this.method_7616(stack, 12, this.field_7761.size(), true)) return class_1799.field_8037;
            if (index == OUTPUT_SLOT) {
                slot.method_7667(player, original);
            }
        } else if (!this.method_7616(stack, 0, 10, false) && !this.method_7616(stack, ALT_SLOT, ALT_SLOT + 1, false)) {
            return class_1799.field_8037;
        }

        if (stack.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Any living player passes.
        return player.method_5805();
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Set before the output is cleared, so the removal does not recompute it. It is never
        // reset because the handler is finished. dropInventory then returns the recipe and alt
        // items to the player.
        this.updating = true;
        this.inventory.method_5441(OUTPUT_SLOT);
        this.method_7607(player, this.inventory);
    }

    @Override
    public int method_5439() {
        return this.inventory.method_5439();
    }

    @Override
    public boolean method_5442() {
        return this.inventory.method_5442();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.inventory.method_5438(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return this.inventory.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return this.inventory.method_5441(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.inventory.method_5447(slot, stack);
    }

    @Override
    public void method_5431() {
        this.inventory.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Uses the same rule as canUse.
        return this.method_7597(player);
    }

    @Override
    public void method_5448() {
        this.inventory.method_5448();
    }
}
