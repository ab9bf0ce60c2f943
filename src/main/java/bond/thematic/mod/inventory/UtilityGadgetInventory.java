/*
 * 36-slot inventory whose first nine slots are scanned for gadgets and whose slots from 9 on take
 * other items. The gadgets list is a snapshot rebuilt by syncGadgets from slots 0 to 8, keeping
 * only ThematicGadgetItem stacks. syncGadgets runs after every method_5447, every NBT read and
 * write, and each insertion check, so getGadgets reflects the last such call. NBT storage uses the
 * Slot byte as the plain slot index. dropAll throws out the synced gadget stacks and zeroes them.
 */
package bond.thematic.mod.inventory;

import bond.thematic.api.registries.item.ThematicGadgetItem;

import java.util.ArrayList;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

public class UtilityGadgetInventory extends class_1277{


    /**
     * Replaced, not cleared, by each syncGadgets, so a list obtained from getGadgets earlier is
     * not updated afterwards.
     */
    public ArrayList<class_1799> gadgets = new ArrayList<>();

    public UtilityGadgetInventory() {
        // 9 * 4 = 36 slots: indices 0 to 8 are scanned by syncGadgets, and 9 to 35 by
        // addToExistingSlot and canInsertGadget.
        super(9 * 4);
    }

    @Override
    public void method_7659(class_2499 nbt) {
        for(int i = 0; i < this.method_5439(); ++i) {
            // Every slot is emptied first so slots absent from the list do not keep old stacks;
            // each of these writes also resyncs.
            this.method_5447(i, class_1799.field_8037);
        }

        for(int i = 0; i < nbt.size(); ++i) {
            class_2487 nbtCompound = nbt.method_10602(i);
            // Masked to 0 to 255; indices of 36 or more are skipped. For example, Slot 40 is
            // ignored while Slot 12 fills slot 12.
            int j = nbtCompound.method_10571("Slot") & 255;
            if (j < this.method_5439()) {
                this.method_5447(j, class_1799.method_7915(nbtCompound));
            }
        }

        this.syncGadgets();
    }

    @Override
    public class_2499 method_7660() {
        class_2499 nbtList = new class_2499();

        for(int i = 0; i < this.method_5439(); ++i) {
            class_1799 itemStack = this.method_5438(i);
            if (!itemStack.method_7960()) {
                class_2487 nbtCompound = new class_2487();
                // Stored as the plain index with no offset, matching what method_7659 reads back.
                nbtCompound.method_10567("Slot", (byte)i);
                itemStack.method_7953(nbtCompound);
                nbtList.add(nbtCompound);
            }
        }
        // Writing also resyncs the gadgets list as a side effect.
        this.syncGadgets();
        return nbtList;
    }

    /**
     * Puts a copy of the whole stack into the first empty slot from 9 upward and sets the caller's
     * count to 0. It does not merge into a partly filled matching stack, even when canInsertGadget
     * accepted because of one. It returns false if canInsertGadget refuses or no slot from 9 on is
     * empty.
     */
    public boolean addToExistingSlot(class_1799 stack) {
        if(canInsertGadget(stack)) {
            for (int i = 9; i < this.method_5439(); ++i) {
                class_1799 itemStack = this.method_5438(i);
                if (itemStack.method_7960()) {
                    this.method_5447(i, stack.method_7972());
                    stack.method_7939(0);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return super.method_5443(player);
    }

    @Override
    public void method_5435(class_1657 player) {
        super.method_5435(player);
    }

    @Override
    public void method_5432(class_1657 player) {
        super.method_5432(player);
    }

    /**
     * Scans from slot 9 and decides at the first empty slot or the first stack that matches per
     * method_31577 and is below its method_7914 limit. Either way the answer is true only when the
     * item is not a ThematicGadgetItem, so gadgets are always refused here. With slot 9 full of a
     * matching item and slot 10 empty, slot 10 decides; finding neither gives false.
     */
    public boolean canInsertGadget(class_1799 stack) {
        this.syncGadgets();
        boolean result = false;
        class_2371<class_1799> itemStacks = this.field_5828;


        for(int i = 9; i < itemStacks.size(); i++) {
            class_1799 itemStack = itemStacks.get(i);

            if (itemStack.method_7960()) {
                result = !(stack.method_7909() instanceof ThematicGadgetItem);
                break;
            } else if (class_1799.method_31577(itemStack, stack)) {
                if(itemStack.method_7947() < itemStack.method_7914()) {
                    result = !(itemStack.method_7909() instanceof ThematicGadgetItem);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same decision as canInsertGadget but over all 36 slots, including 0 to 8, so the first empty
     * or non-full matching slot anywhere decides; ThematicGadgetItem stacks are again refused.
     */
    public boolean method_27070(class_1799 stack) {
        this.syncGadgets();
        boolean result = false;
        class_2371<class_1799> itemStacks = this.field_5828;


        for(class_1799 itemStack : itemStacks) {
            if (itemStack.method_7960()) {
                result = !(stack.method_7909() instanceof ThematicGadgetItem);
                break;
            } else if (class_1799.method_31577(itemStack, stack)) {
                if(itemStack.method_7947() < itemStack.method_7914()) {
                    result = !(itemStack.method_7909() instanceof ThematicGadgetItem);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Each single-slot write resyncs the gadgets list, keeping it current for writes made through
     * this method.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        super.method_5447(slot, stack);
        syncGadgets();
    }

    public void syncGadgets() {
        this.gadgets = new ArrayList<>();
        // Only slots 0 to 8 count: gadget items in later slots are not listed, and non-gadget
        // items in these slots are left out.
        for(int i = 0; i < 9; i++) {
            class_1799 gadgetStack = this.method_5438(i);

            if(gadgetStack.method_7909() instanceof ThematicGadgetItem) {
                this.gadgets.add(gadgetStack);
            }
        }
    }

    /**
     * Walks the list as of the last sync and hands a copy of each non-empty stack to
     * user.method_7329 with true and false. It then sets that stack's count to 0, and the closing
     * sync rebuilds the list from the slots.
     */
    public void dropAll(class_1657 user) {
        for(class_1799 stack : getGadgets()) {
            if(!stack.method_7960()) {
                user.method_7329(stack.method_7972(), true, false);
                stack.method_7939(0);
            }
        }
        this.syncGadgets();
    }

    public ArrayList<class_1799> getGadgets() {
        return this.gadgets;
    }


}
