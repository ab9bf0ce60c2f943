/*
 * Defines a decorative block with only a facing, whose single-box shape reaches below 0 and past
 * 16 on its horizontal axes and up to y 32. Placement sets FACING, and method_9530 returns the box
 * for that facing, precomputed for each of the four cases. FACING here is field_12525, not the
 * field_12481 used by the waterloggable blocks.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockBatSignal extends class_2248  {
    /**
     * method_9530 has cases for only three of this property's values; any other value gets
     * SHAPE_N.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Spans x -4.27..20.20, y 0..32 and z -3.57..27.40, so the box covers ground beyond the 0..16
     * range on all four sides.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(-4.27,0.00,-3.57,20.20,32.00,27.40);

    /**
     * SHAPE_N's x span, -4.27..20.20, reappears here roughly as z -4.26..20.20, and the long reach
     * moves to the x axis.
     */
    private static final class_265 SHAPE_E = class_2248.method_9541(-11.5, 0, -4.26, 19.46, 32, 20.20);

    private static final class_265 SHAPE_S = class_2248.method_9541(-4.2, 0, -11.4, 20.27, 32, 19.57);

    private static final class_265 SHAPE_W = class_2248.method_9541(-3.46, 0, -4.20, 27.5,32,20.26);

    public BlockBatSignal(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564()
                .method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The case mapping matches the other blocks in this package, with SHAPE_N as the fallback.
        switch (state.method_11654(FACING)) {
            case field_11035:
                return SHAPE_S;
            case field_11039:
                return SHAPE_W;
            case field_11034:
                return SHAPE_E;
            default:
                return SHAPE_N;
        }
    }
}
