/*
 * Defines a decorative block with a facing and a waterlogged flag, whose outline is a thin upright
 * piece along one side of its space. Each facing's outline is built from eight boxes, merged once
 * at class load into a static shape. method_9530 only picks among these shapes. method_9605 fixes
 * the facing and water flag at placement. After that, the flag alone decides the reported fluid
 * and whether neighbor updates schedule a water tick.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

public class BlockGravestone extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Every box lies within z 0.1 to 3.1, so the outline is a slab about 3 units thick against the
     * z = 0 side. The top box reaches y 19.2, higher than the 16-unit block height. The two side
     * posts run from y 0.6 to 16.4, at x 1.2 to 2.75 and x 13.25 to 14.8.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(0.3, 0, 0.1, 15.7, 0.65, 3.1),
            class_2248.method_9541(0.6, 0.45, 0.35, 15.4, 1, 2.9),
            class_2248.method_9541(2.6, 1, 0.7, 13.4, 16.5, 2.4),
            class_2248.method_9541(6.6, 17.90, 0.7, 9.4, 19.2, 2.55),
            class_2248.method_9541(1.2, 0.6, 0.6, 2.75, 16.4, 2.65),
            class_2248.method_9541(4.2, 16.2, 0.8, 11.8, 18.6, 2.45),
            class_2248.method_9541(2.5, 15.2, 0.8, 13.5, 17.6, 2.45),
            class_2248.method_9541(13.25, 0.6, 0.6, 14.8, 16.4, 2.65)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The same eight pieces, in the same order as SHAPE_N, lie within x 12.8 to 15.8 along the x =
     * 16 side.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(12.8, 0, 0.2, 15.8, 0.65, 15.6),
            class_2248.method_9541(13.1, 0.45, 0.5, 15.6, 1, 15.3),
            class_2248.method_9541(13.6, 1, 2.5, 15.2, 16.5, 13.3),
            class_2248.method_9541(13.4, 17.90, 6.5, 15.3, 19.2, 9.3),
            class_2248.method_9541(13.3, 0.6, 1.1, 15.4, 16.4, 2.66),
            class_2248.method_9541(13.5, 16.2, 4.1, 15.2, 18.6, 11.7),
            class_2248.method_9541(13.5, 15.2, 2.4, 15.2, 17.6, 13.4),
            class_2248.method_9541(13.3, 0.6, 13.16, 15.4, 16.4, 14.7)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Mirrors SHAPE_N across the block centre: z 0.1 to 3.1 becomes 16 − 3.1 = 12.9 to 16 − 0.1 =
     * 15.9. The two side posts swap places in the list. The merge is order-independent, so the
     * swap does not change the result.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(0.3, 0, 12.9, 15.7, 0.65, 15.9),
            class_2248.method_9541(0.6, 0.45, 13.1, 15.4, 1, 15.65),
            class_2248.method_9541(2.6, 1, 13.6, 13.4, 16.5, 15.3),
            class_2248.method_9541(6.6, 17.90, 13.45, 9.4, 19.2, 15.3),
            class_2248.method_9541(13.25, 0.6, 13.35, 14.8, 16.4, 15.4),
            class_2248.method_9541(4.2, 16.2, 13.55, 11.8, 18.6, 15.2),
            class_2248.method_9541(2.5, 15.2, 13.55, 13.5, 17.6, 15.2),
            class_2248.method_9541(1.2, 0.6, 13.35, 2.75, 16.4, 15.4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The pieces lie along the x = 0 side, within x 0.1 to 3.1.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(0.1, 0, 0.42, 3.1, 0.65, 15.7),
            class_2248.method_9541(0.3, 0.45, 0.69, 2.9, 1, 15.5),
            class_2248.method_9541(0.7, 1, 2.69, 2.4, 16.5, 13.5),
            class_2248.method_9541(0.7, 17.90, 6.7, 2.55, 19.2, 9.4),
            class_2248.method_9541(0.6, 0.6, 13.3, 2.65, 16.4, 14.9),
            class_2248.method_9541(0.8, 16.2, 4.3, 2.45, 18.6, 11.8),
            class_2248.method_9541(0.8, 15.2, 2.57, 2.45, 17.6, 13.6),
            class_2248.method_9541(0.6, 0.6, 1.3, 2.65, 16.4, 2.8)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockGravestone(class_4970.class_2251 settings) {
        super(settings);
        // The default state is dry. FACING is set per placement in method_9605.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    /**
     * Registers the two properties that the constructor and method_9605 set with method_11657.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only waterlogged states schedule anything: a water tick at pos, delayed by water's tick
        // rate, so the held water reacts to the neighbor change.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        // The state passes to the superclass unchanged, and its return value is used.
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Two clockwise quarter turns from method_10170 take north to east and then to south, so
        // FACING is the opposite of the context's direction. With a context direction of north,
        // the block gets SHAPE_S and stands along the z = 16 side. WATERLOGGED is true only if the
        // fluid at the target position is water.
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Waterlogged states report still water; others use the superclass fluid.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Three directions get their own shape. field_11043 and every value not listed fall
        // through to SHAPE_N.
        switch (state.method_11654(FACING)) {
            case field_11035:
                return SHAPE_S;
            case field_11039:
                return SHAPE_W;
            case field_11034:
                return SHAPE_E;
            case field_11043:
            default:
                return SHAPE_N;
        }
    }
}
