/*
 * A decorative, waterloggable block that turns to face the player placing it, with an outline of
 * eight boxes reaching nearly two blocks out. Placement sets the facing and the waterlogged flag,
 * and fluid reporting and neighbor updates read the flag back. The outline method returns one of
 * four shapes, each built once when the class loads and chosen by facing.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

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
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockFrankensteinExperiment extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    public BlockFrankensteinExperiment(class_4970.class_2251 settings) {
        super(settings);
        // Only the waterlogged flag is set here, so a new block starts dry; facing is chosen at
        // placement.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }


    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the get and with calls in the other methods
        // throw.
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // On each neighbor change a waterlogged block schedules a water tick at its own position,
        // using water's normal delay, so the water it holds can flow into newly opened space.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /**
     * The block is waterlogged only when the fluid already at the target position is still water;
     * flowing water or no fluid gives a dry block.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // two clockwise turns, so the block faces the placing player
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged state reports still, non-falling water, so the world treats the cell as
        // holding water.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }




    /**
     * North outline in pixels, sixteen per block: a top slab from z 0 to 31, four legs 14 high,
     * and raised pieces up to y 21, all merged by union. The stream always holds eight boxes, so
     * get() never finds it empty.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(0.5, 14, 0, 15.5, 15, 31),
            class_2248.method_9541(13, 0, 28.5, 15, 14, 30.5),
            class_2248.method_9541(13, 0, 0.5, 15, 14, 2.5),
            class_2248.method_9541(1, 0, 28.5, 3, 14, 30.5),
            class_2248.method_9541(1, 0, 0.5, 3, 14, 2.5),
            class_2248.method_9541(0, 15, 12, 16, 19, 24),
            class_2248.method_9541(4, 15, 24, 12, 21, 32),
            class_2248.method_9541(4, 15, 0, 12, 19, 12)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * A quarter-turned copy of the north shape; the slab spans x -15 to 16, reaching one block
     * toward negative x.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(-15, 14, 0.5, 16, 15,15.5),
            class_2248.method_9541(-14.5, 0, 1, -12.5, 14, 3),
            class_2248.method_9541(13.5,0, 1, 15.5,14, 3),
            class_2248.method_9541(-14.5,0, 13, -12.5, 14, 15),
            class_2248.method_9541(13.5,0, 13, 15.5,14, 15),
            class_2248.method_9541(-8, 15, 0, 4, 19, 16),
            class_2248.method_9541(-16, 15, 4, -8, 21, 12),
            class_2248.method_9541(4, 15, 4, 16, 19, 12)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * Mirror of the north shape along z, where each z becomes 16 minus z, so the leg at 28.5 to
     * 30.5 lands at -14.5 to -12.5.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(0.5, 14, -15, 15.5, 15, 16),
            class_2248.method_9541(13, 0, -14.5, 15, 14, -12.5),
            class_2248.method_9541(13,0, 13.5, 15,14, 15.5),
            class_2248.method_9541(1,0, -14.5, 3, 14, -12.5),
            class_2248.method_9541(1,0, 13.5, 3,14, 15.5),
            class_2248.method_9541(0, 15, -8, 16, 19, 4),
            class_2248.method_9541(4, 15, -16, 12, 21, -8),
            class_2248.method_9541(4, 15, 4, 12, 19, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(0, 14, 0.5, 31,15,15.5),
            class_2248.method_9541(28.5, 0, 1, 30.5,14, 3),
            class_2248.method_9541(0.5,0, 1, 2.5,14, 3),
            class_2248.method_9541(28.5,0, 13, 30.5, 14, 15),
            class_2248.method_9541(0.5,0, 13, 2.5,14, 15),
            class_2248.method_9541(12, 15, 0, 24, 19, 16),
            class_2248.method_9541(24, 15, 4, 32, 21, 12),
            class_2248.method_9541(0, 15, 4, 12, 19, 12)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // South, west and east have their own shapes; north and any other value take the default.
        switch (state.method_11654(FACING)) {
            case field_11035: return SHAPE_S;
            case field_11039: return SHAPE_W;
            case field_11034: return SHAPE_E;
            default: return SHAPE_N;
        }
    }
}
