/*
 * A crate whose open and close callbacks flip the block's class_2741.field_12537 property and play
 * a sound, skipping any player for whom method_7325 is true. setOpen acts only on the non-client
 * side, and it also updates the other half when the block carries class_2741.field_12533.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BlockEntityTrashCan extends BlockEntityCrate {

    public BlockEntityTrashCan(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.TRASH_CAN_ENTITY, pos, state);
    }

    @Override
    public void method_5435(class_1657 player) {
        if (!player.method_7325()) setOpen(true);
    }

    @Override
    public void method_5432(class_1657 player) {
        if (!player.method_7325()) setOpen(false);
    }

    // Opens or closes the lid, on both halves of a two-block bin
    private void setOpen(boolean open) {
        if (this.field_11863 == null || this.field_11863.field_9236) return;
        class_2680 state = this.field_11863.method_8320(this.field_11867);
        // Stops when the block lacks the property or already has the requested value, so a
        // repeated open or close plays no extra sound.
        if (!state.method_28498(class_2741.field_12537) || state.method_11654(class_2741.field_12537) == open) return;
        this.field_11863.method_8652(this.field_11867, state.method_11657(class_2741.field_12537, open), 3);
        if (state.method_28498(class_2741.field_12533)) {
            // A half value of class_2756.field_12607 looks toward class_2350.field_11036, and any
            // other value looks toward class_2350.field_11033.
            class_2338 other = this.field_11867.method_10093(state.method_11654(class_2741.field_12533) == class_2756.field_12607 ? class_2350.field_11036 : class_2350.field_11033);
            class_2680 otherState = this.field_11863.method_8320(other);
            // The neighbour is changed only if it is the same block.
            if (otherState.method_27852(state.method_26204())) this.field_11863.method_8652(other, otherState.method_11657(class_2741.field_12537, open), 3);
        }
        this.field_11863.method_8396(null, this.field_11867, open ? class_3417.field_14567 : class_3417.field_14819, class_3419.field_15245, 0.5F, 1.0F);
    }
}
