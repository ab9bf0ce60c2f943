/*
 * Reuses the crate's slots and picks their first non-empty stack for display. Its method_5431
 * override runs the base call first and then, on the non-client side, calls method_8413 with the
 * unchanged state, so every slot change takes that path. method_38235 and method_16887 pass on
 * data built from method_38244.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class BlockEntityMicrowave extends BlockEntityCrate {

    public BlockEntityMicrowave(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.MICROWAVE_ENTITY, pos, state);
    }

    // The first stack inside, shown turning on the plate
    public class_1799 getDisplayedItem() {
        // Scans from slot 0 upward and returns the first non-empty stack; if every slot is empty,
        // it returns class_1799.field_8037.
        for (int i = 0; i < this.method_5439(); i++) {
            if (!this.method_5438(i).method_7960()) return this.method_5438(i);
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5431() {
        super.method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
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
