/*
 * A non-opaque block whose FACING property is taken directly from the placement context, and which
 * hides faces against neighbours of the same block.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockOneWayGlass extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;

    public BlockOneWayGlass(class_4970.class_2251 settings) {
        // The settings are made non-opaque here, whatever the caller passes.
        super(settings.method_22488());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    // The see-through side faces away from the placing player
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Unlike the benches, the placement direction is used as is, not turned around.
        return this.method_9564().method_11657(FACING, ctx.method_8042());
    }

    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        // A same-block neighbour hides the face, so walls of this glass render without seams.
        return stateFrom.method_27852(this) || super.method_9522(state, stateFrom, direction);
    }
}
