/*
 * Holds one item stack for a block and keeps it in the block's compound under "DisplayedItem".
 * setDisplayedItem stores the stack, calls method_5431, and on the non-client side calls
 * method_8413 with the unchanged state as both old and new. method_11007 writes the entry and
 * method_11014 reads it back. method_38235 and method_16887 hand on data built from method_38244.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class BlockEntityDisplayStand extends class_2586 {
    private class_1799 displayedItem = class_1799.field_8037;

    public BlockEntityDisplayStand(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.DISPLAY_STAND_ENTITY, pos, state);
    }

    public class_1799 getDisplayedItem() {
        return displayedItem;
    }

    public void setDisplayedItem(class_1799 stack) {
        this.displayedItem = stack;
        this.method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // When the key is missing, the field resets to class_1799.field_8037, so the read also
        // clears any stack held before.
        displayedItem = nbt.method_10545("DisplayedItem") ? class_1799.method_7915(nbt.method_10562("DisplayedItem")) : class_1799.field_8037;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // An empty stack writes no entry, and the read above turns the missing key back into the
        // empty stack.
        if (!displayedItem.method_7960()) nbt.method_10566("DisplayedItem", displayedItem.method_7953(new class_2487()));
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return this.method_38244();
    }
}
