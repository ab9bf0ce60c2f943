/*
 * Fixed-size item list implementing class_1263 with bounds-checked slot access, plus a
 * selectedSlot and a displaySize that may be smaller than the real size. resize copies the
 * overlapping prefix into a new list and clamps the other two fields. writeNbt and readNbt store
 * only non-empty stacks, each tagged with its Slot index, so a round trip puts stacks back in
 * their slots.
 */
package bond.thematic.api.registries.data.inventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

public class NBTInventory implements class_1263 {
    private class_2371<class_1799> items;
    /**
     * Not bounded by changeDisplaySize; resize resets it to 0 when it falls outside the new size.
     */
    public int selectedSlot = 0;
    public int displaySize;

    public NBTInventory() {
        // A size-0 inventory reports isInitialized as false until resize gives it slots.
        this(0);
    }

    public NBTInventory(int size) {
        this.items = class_2371.method_10213(size, class_1799.field_8037);
        this.displaySize = size;
    }

    public boolean isInitialized() {
        return !items.isEmpty();
    }

    public class_2371<class_1799> getItems() {
        return items;
    }

    public void resize(int size) {
        // Negative sizes become 0; shrinking from 9 to 4 keeps the stacks in slots 0 to 3 and
        // drops the rest.
        class_2371<class_1799> resized = class_2371.method_10213(Math.max(0, size), class_1799.field_8037);
        for (int i = 0; i < Math.min(resized.size(), items.size()); i++) {
            resized.set(i, items.get(i));
        }
        this.items = resized;
        // displaySize can only shrink here: growing from 4 to 9 slots keeps a displaySize of 4
        // until changeDisplaySize is called.
        this.displaySize = Math.min(displaySize, resized.size());
        if (selectedSlot >= resized.size()) selectedSlot = 0;
    }

    public void changeDisplaySize(int size) {
        // Clamped to the range 0 to items.size(), so 12 on a 9-slot inventory becomes 9.
        this.displaySize = Math.max(0, Math.min(size, items.size()));
    }

    public void writeNbt(class_2499 list) {
        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = items.get(i);
            if (!stack.method_7960()) {
                class_2487 compound = new class_2487();
                compound.method_10569("Slot", i);
                stack.method_7953(compound);
                list.add(compound);
            }
        }
    }

    public void readNbt(class_2499 list) {
        // Clears first so that slots missing from the list end up empty instead of keeping old
        // stacks.
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_2487 compound = list.method_10602(i);
            int slot = compound.method_10550("Slot");
            // Entries whose Slot lies outside the current size are skipped, so data saved from a
            // larger inventory loses its extra stacks.
            if (slot >= 0 && slot < items.size()) {
                items.set(slot, class_1799.method_7915(compound));
            }
        }
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = class_1262.method_5430(items, slot, amount);
        if (!stack.method_7960()) method_5431();
        return stack;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= items.size()) return;
        items.set(slot, stack);
        // The stack is trimmed to method_5444 after being stored; it is the same object as the one
        // in the list, so the stored stack is trimmed too.
        if (!stack.method_7960() && stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Every player passes this check.
        return true;
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, class_1799.field_8037);
        }
    }
}
