// Stand-in for Minecraft's ScreenHandler (class_1703): the slots of an open container and the cursor stack, kept in memory.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    @Nullable
    private final class_3917<?> type;
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (this.type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        // Only the list grows here; Minecraft's handler also adds tracked stack entries used for
        // syncing.
        slot.field_7874 = this.field_7761.size();
        this.field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return this.field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public void method_7609(class_1263 inventory) {
        // method_7623 has an empty body here, so nothing is sent on content changes; Minecraft's
        // handler syncs changed slots at this point.
        this.method_7623();
    }

    public void method_7623() {
    }

    public class_1799 method_34255() {
        return this.cursorStack;
    }

    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    public void method_7595(class_1657 player) {
        // This runs for any player here; Minecraft returns the cursor stack only for server
        // players and drops it if the player is dead or disconnected.
        if (!this.cursorStack.method_7960()) {
            player.method_7270(this.cursorStack);
            this.cursorStack = class_1799.field_8037;
        }
    }

    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!stack.method_7960()) {
                player.method_7270(stack);
            }
        }
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Every index outside the slot list is ignored, including Minecraft's outside-the-window
        // index that drops the cursor stack, and only two action types are handled, whereas
        // Minecraft also supports swapping, cloning, throwing, dragging and collecting.
        if (slotIndex < 0 || slotIndex >= this.field_7761.size()) {
            return;
        }
        class_1735 slot = this.field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            class_1799 moved = this.method_7601(player, slotIndex);
            while (!moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved)) {
                moved = this.method_7601(player, slotIndex);
            }
        } else if (actionType == class_1713.field_7790) {
            this.pickup(slot, button, player);
        }
    }

    private void pickup(class_1735 slot, int button, class_1657 player) {
        class_1799 slotStack = slot.method_7677();
        class_1799 cursor = this.cursorStack;
        if (cursor.method_7960()) {
            if (!slotStack.method_7960() && slot.method_7674(player)) {
                int amount = button == 0 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2;
                class_1799 taken = slot.method_7671(amount);
                this.cursorStack = taken;
                slot.method_7667(player, taken);
            }
        } else if (slot.method_7680(cursor)) {
            if (slotStack.method_7960() || class_1799.method_31577(slotStack, cursor)) {
                int amount = button == 0 ? cursor.method_7947() : 1;
                int room = slot.method_7676(cursor) - slotStack.method_7947();
                int moved = Math.min(amount, room);
                if (moved > 0) {
                    if (slotStack.method_7960()) {
                        slot.method_48931(cursor.method_7971(moved));
                    } else {
                        cursor.method_7934(moved);
                        slotStack.method_7933(moved);
                        slot.method_7668();
                    }
                }
            } else if (slot.method_7674(player) && cursor.method_7947() <= slot.method_7676(cursor)) {
                slot.method_48931(cursor);
                this.cursorStack = slotStack;
            }
        }
        if (this.cursorStack.method_7960()) {
            this.cursorStack = class_1799.field_8037;
        }
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7946()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = this.field_7761.get(i);
                class_1799 slotStack = slot.method_7677();
                if (!slotStack.method_7960() && class_1799.method_31577(stack, slotStack)) {
                    int max = slot.method_7676(slotStack);
                    int total = slotStack.method_7947() + stack.method_7947();
                    if (total <= max) {
                        stack.method_7939(0);
                        slotStack.method_7939(total);
                        slot.method_7668();
                        inserted = true;
                    } else if (slotStack.method_7947() < max) {
                        stack.method_7934(max - slotStack.method_7947());
                        slotStack.method_7939(max);
                        slot.method_7668();
                        inserted = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = this.field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_48931(stack.method_7971(Math.min(stack.method_7947(), max)));
                    inserted = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return inserted;
    }

    void addPlayerSlots(class_1661 playerInventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, left + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, left + column * 18, top + 58));
        }
    }

    class_1799 moveBetween(int index, int containerSlots) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (index < containerSlots) {
            if (!this.method_7616(stack, containerSlots, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!this.method_7616(stack, 0, containerSlots, false)) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }
}
