/*
 * Decorative facing block with no waterlogging and no behavior beyond placement and outline.
 * Placement sets the facing toward the player. The outline is one of four single boxes picked by
 * that facing.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockVintageTV extends class_2248 {
    /**
     * This property holds all six directions, but placement here only writes horizontal ones; up
     * or down would get the north shape.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    private static final class_265 SHAPE_N;
    private static final class_265 SHAPE_E;
    private static final class_265 SHAPE_S;
    private static final class_265 SHAPE_W;

    public BlockVintageTV(class_4970.class_2251 settings) {
        // No default state is set here, so facing keeps the property's own default until
        // placement.
        super(settings);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING});
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        return (class_2680)(Object) method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }



    static {
        // Each box is 16.2 pixels wide, from -0.1 to 16.1, reaching a tenth of a pixel past both
        // sides of the block. It is about 10.3 pixels deep and runs between heights 2.3 and 12.5.
        SHAPE_N = class_2248.method_9541(-0.1, 2.3, 2.8, 16.1, 12.5, 13.1);
        SHAPE_E = class_2248.method_9541(2.9, 2.3, -0.1, 13.2, 12.5, 16.1);
        SHAPE_S = class_2248.method_9541(-0.1, 2.3, 2.9, 16.1, 12.5, 13.2);
        SHAPE_W = class_2248.method_9541(2.8, 2.3, -0.1, 13.1, 12.5, 16.1);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        switch ((class_2350)(Object)((class_2350)(Object) state.method_11654(FACING))) {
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
