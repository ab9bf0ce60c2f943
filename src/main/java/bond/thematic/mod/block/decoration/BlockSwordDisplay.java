/*
 * Defines a horizontally facing, waterloggable decorative block that turns to face the player who
 * places it, with a fixed outline of many boxes for each facing. Placement sets FACING and
 * WATERLOGGED. The neighbour-update hook keeps any held water flowing, and the fluid hook reports
 * that water. The outline hook picks one of four shapes from FACING; all four are built once at
 * class initialisation and shared by every state.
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

public class BlockSwordDisplay extends class_2248 implements class_3737 {
    /**
     * Horizontal facing with four values; it decides which of the four outline shapes is returned.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * True when the block holds a water source; read by the fluid and neighbour-update hooks.
     */
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    public BlockSwordDisplay(class_4970.class_2251 settings) {
        super(settings);
        // The superclass constructor registers the properties, so the default state can only be
        // changed after super returns; it starts dry, and FACING keeps the property's own default.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, because setting or reading a property the block
        // does not declare throws in the placement and shape hooks.
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While waterlogged, schedules a water tick here at water's tick rate for this world, so
        // the held water can spread into a neighbour that has just changed; the state itself comes
        // back unchanged from the superclass.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns give the opposite of the player's horizontal facing, so a player
        // looking north places a block facing south. WATERLOGGED is true only if the fluid already
        // at the target is still water, so flowing water or air gives a dry block.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged block reports still, non-falling water, so it acts as a water source;
        // otherwise the superclass's fluid state is used.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * Coordinates are in sixteenths of a block, and several boxes reach past the cell (x from -6.1
     * to 17), so the outline sticks out of the block's own space. The boxes are OR-unioned
     * pairwise and simplified once; get() cannot fail because the stream is never empty.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(-1, 9.75, 13.5, 17, 11.75, 14.5),
            class_2248.method_9541(-1.1, 9, 12.5, -0.65, 12.5, 15.5),
            class_2248.method_9541(-6.1, 10.15, 13.7, -0.9, 11.35, 14.3),
            class_2248.method_9541(-5.35, 7.15, 8.7, -0.15, 8.35, 9.3),
            class_2248.method_9541(-0.35, 6, 7.5, 0.1, 9.5, 10.5),
            class_2248.method_9541(-0.25, 6.75, 8.5, 16.25, 8.75, 9.5),
            class_2248.method_9541(-4.35, 4.15, 2.7, 0.85, 5.35, 3.3),
            class_2248.method_9541(0.65, 3, 1.5, 1.1, 6.5, 4.5),
            class_2248.method_9541(0.75, 3.75, 2.5, 15.25, 5.75, 3.5),
            class_2248.method_9541(11.5, 0, 11.25, 12.5, 12, 16.75),
            class_2248.method_9541(3.5, 0, 11.25, 4.5, 12, 16.75),
            class_2248.method_9541(11.5, 0, 6.25, 12.5, 9, 11.75),
            class_2248.method_9541(3.5, 0, 6.25, 4.5, 9, 11.75),
            class_2248.method_9541(11.5, 0, 0.25, 12.5, 6, 5.75),
            class_2248.method_9541(3.5, 0, 0.25, 4.5, 6, 5.75)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Each facing is written out by hand rather than rotated at runtime, so changing one shape
     * means changing the other three to match; here the long pieces run along z.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(1.45, 9.75, -1, 2.45, 11.75, 17),
            class_2248.method_9541(0.45, 9, -1.104, 3.45, 12.5, -0.65),
            class_2248.method_9541(1.65, 10.15, -6.1, 2.3, 11.35, -0.9),
            class_2248.method_9541(6.65, 7.15, -5.35, 7.25, 8.35, -0.15),
            class_2248.method_9541(5.45, 6, -0.3, 8.45, 9.5, 0.1),
            class_2248.method_9541(6.45, 6.75, -0.25, 7.45, 8.75, 16.25),
            class_2248.method_9541(12.65, 4.15, -4.35, 13.25, 5.35, 0.9),
            class_2248.method_9541(11.45, 3, 0.65, 14.45, 6.5, 1.1),
            class_2248.method_9541(12.45, 3.75, 0.75, 13.45, 5.75, 15.25),
            class_2248.method_9541(-0.83, 0, 11.5, 4.7, 12, 12.5),
            class_2248.method_9541(-0.83, 0, 3.5, 4.7, 12, 4.5),
            class_2248.method_9541(4.2, 0, 11.5, 9.7, 9, 12.5),
            class_2248.method_9541(4.2, 0, 3.5, 9.7, 9, 4.5),
            class_2248.method_9541(10.2, 0, 11.5, 15.7, 6, 12.5),
            class_2248.method_9541(10.2, 0, 3.5, 15.7, 6, 4.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(-1, 9.75, 1.5, 17, 11.75, 2.5),
            class_2248.method_9541(16.65, 9, 0.5, 17.1, 12.5, 3.5),
            class_2248.method_9541(16.9, 10.15, 1.7, 22.1, 11.35, 2.3),
            class_2248.method_9541(16.15, 7.15, 6.7, 21.35, 8.35, 7.3),
            class_2248.method_9541(15.9, 6, 5.5, 16.35, 9.5, 8.5),
            class_2248.method_9541(-0.25, 6.75, 6.5, 16.25, 8.75, 7.5),
            class_2248.method_9541(15.15, 4.15, 12.7, 20.35, 5.35, 13.3),
            class_2248.method_9541(14.9, 3, 11.5, 15.35, 6.5, 14.5),
            class_2248.method_9541(0.75, 3.75, 12.5, 15.25, 5.75, 13.5),
            class_2248.method_9541(3.5, 0, -0.75, 4.5, 12, 4.75),
            class_2248.method_9541(11.5, 0, -0.75, 12.5, 12, 4.75),
            class_2248.method_9541(3.5, 0, 4.25, 4.5, 9, 9.75),
            class_2248.method_9541(11.5, 0, 4.25, 12.5, 9, 9.75),
            class_2248.method_9541(3.5, 0, 10.25, 4.5, 6, 15.75),
            class_2248.method_9541(11.5, 0, 10.25, 12.5, 6, 15.75)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(13.55, 9.75, -1, 14.55, 11.75, 17),
            class_2248.method_9541(12.55, 9, 16.65, 15.55, 12.5, 17.1),
            class_2248.method_9541(13.75, 10.15, 16.9, 14.35, 11.35, 22.1),
            class_2248.method_9541(8.75, 7.15, 16.15, 9.35, 8.35, 21.35),
            class_2248.method_9541(7.55, 6, 15.9, 10.55, 9.5, 16.35),
            class_2248.method_9541(8.55, 6.75, -0.25, 9.55, 8.75, 16.25),
            class_2248.method_9541(2.75, 4.15, 15.15, 3.35, 5.35, 20.35),
            class_2248.method_9541(1.55, 3, 14.9, 4.55, 6.5, 15.35),
            class_2248.method_9541(2.55, 3.75, 0.75, 3.55, 5.75, 15.25),
            class_2248.method_9541(11.3, 0, 3.5, 16.8, 12, 4.5),
            class_2248.method_9541(11.3, 0, 11.5, 16.8, 12, 12.5),
            class_2248.method_9541(6.3, 0, 3.5, 11.8, 9, 4.5),
            class_2248.method_9541(6.3, 0, 11.5, 11.8, 9, 12.5),
            class_2248.method_9541(0.3, 0, 3.5, 5.8, 6, 4.5),
            class_2248.method_9541(0.3, 0, 11.5, 5.8, 6, 12.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // FACING has only four horizontal values, so the default arm serves north; each call
        // returns a shared precomputed shape.
        return switch (state.method_11654(FACING)) {
            default -> SHAPE_N;
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
        };
    }
}
