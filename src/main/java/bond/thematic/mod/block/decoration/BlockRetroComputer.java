/*
 * Defines a decorative computer block that can be waterlogged and turns to face the player who
 * places it. Placement picks FACING and WATERLOGGED. The fluid methods keep water ticking while
 * the block is waterlogged. The outline method picks one of four precomputed shapes by FACING.
 * Each shape is built once, at class load, by OR-merging five boxes given in 1/16-block units.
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
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockRetroComputer extends class_2248 implements class_3737 {

    /**
     * FACING only takes the four horizontal directions, so the outline switch below needs just
     * four cases.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Shapes are stored per direction rather than rotated at run time. Each one is the union of
     * five boxes, reduced pairwise, and get() cannot fail on a non-empty stream. In SHAPE_N the
     * tallest box spans y 3 to 12, so the outline is 12/16 of a block high, and the main body
     * spans z 8.5 to 15.5.
     */
    private static final class_265 SHAPE_N = Stream.of(
        class_2248.method_9541(2.0, 0.0, 7.45, 14.0, 2.0, 15.4),
        class_2248.method_9541(3.0, 0.0, 2.0, 13.0, 0.4, 6.0),
        class_2248.method_9541(1.3, 0.0, 2.6, 2.3, 0.4, 4.6),
        class_2248.method_9541(6.0, 2.0, 9.25, 10.0, 3.25, 13.5),
        class_2248.method_9541(2.0, 3.0, 8.5, 14.0, 12.0, 15.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The east, south and west shapes are hand-turned copies of the north boxes, not exact
     * rotations. An edit to one box must be repeated in all four shapes to keep the outline
     * consistent.
     */
    private static final class_265 SHAPE_E = Stream.of(
        class_2248.method_9541(0.7, 0.0, 2.0, 8.67, 2.0, 14.0),
        class_2248.method_9541(10.1, 0.0, 3.06, 14.1, 0.4, 13.0),
        class_2248.method_9541(11.46, 0.0, 1.38, 13.46, 0.4, 2.38),
        class_2248.method_9541(2.6, 2.0, 6.0, 6.87, 3.25, 10.0),
        class_2248.method_9541(0.6, 3.0, 2.0, 7.6, 12.0, 14.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_S = Stream.of(
        class_2248.method_9541(2.0, 0.0, 0.6, 14.0, 2.0, 8.55),
        class_2248.method_9541(3.0, 0.0, 10.0, 13.0, 0.4, 14.0),
        class_2248.method_9541(13.68, 0.0, 11.34, 14.68, 0.4, 13.34),
        class_2248.method_9541(6.0, 2.0, 2.5, 10.0, 3.25, 6.75),
        class_2248.method_9541(2.0, 3.0, 0.5, 14.0, 12.0, 7.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W = Stream.of(
        class_2248.method_9541(7.3, 0.0, 1.94, 15.3, 2.0, 13.94),
        class_2248.method_9541(1.8, 0.0, 2.94, 5.8, 0.4, 12.94),
        class_2248.method_9541(2.5, 0.0, 13.6, 4.54, 0.4, 14.6),
        class_2248.method_9541(9.1, 2.0, 5.94, 13.4, 3.25, 9.94),
        class_2248.method_9541(8.4, 3.0, 1.94, 15.4, 12.0, 13.94)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockRetroComputer(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED is fixed here; FACING is set at placement.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, WATERLOGGED});
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A waterlogged block schedules a water tick on each neighbour update so the water it
        // holds keeps spreading into newly opened space.
        if ((Boolean)state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // Rotating the player's horizontal facing clockwise twice gives its opposite, so the block
        // faces the placer: a player looking north gets FACING south. WATERLOGGED is true only
        // when the target position already holds still water.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // While waterlogged, this reports a still, non-falling water source so the block acts as
        // if it contains water; otherwise it returns the default fluid.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The shape depends only on FACING, never on world, position or context.
        return switch (state.method_11654(FACING)) {
            case field_11043 -> SHAPE_N;
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_N; // should not occur
        };
    }
}
