/*
 * Defines a small horizontally facing, waterloggable block that turns to face the player who
 * places it; its outline is a low body on four feet. Placement sets both properties, and neighbour
 * updates reschedule water ticks while the block is waterlogged. The fluid hook exposes that
 * water, and the outline hook maps FACING to one of four precomputed shapes.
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

public class BlockToaster extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    public BlockToaster(class_4970.class_2251 settings) {
        super(settings);
        // This must follow super, which registers the properties; the block starts dry.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Keeps held water spreading when a neighbour changes, by scheduling a tick at water's
        // delay for this world.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the opposite of the player's horizontal facing; WATERLOGGED is set only when
        // the block is placed into still water.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_3610 method_9545(class_2680 state) {
        // Still, non-falling water while waterlogged, otherwise the superclass's fluid state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * An 8-by-4-unit body up to y 5 sits on a plate from y 0.4 to 0.75, with four 0.75-unit feet
     * from y 0 to 0.5. The plate overlaps both the body and the feet, and the OR union absorbs the
     * overlap.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(4, 0.5, 6, 12, 5, 10),
            class_2248.method_9541(4, 0.4, 6, 12, 0.75, 10),
            class_2248.method_9541(11, 0, 6.25, 11.75, 0.5, 7),
            class_2248.method_9541(4.25, 0, 6.25, 5, 0.5, 7),
            class_2248.method_9541(4.25, 0, 9, 5, 0.5, 9.75),
            class_2248.method_9541(11, 0, 9, 11.75, 0.5, 9.75)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(6, 0.5, 4, 10, 5, 12),
            class_2248.method_9541(6, 0.4, 4, 10, 0.75, 12),
            class_2248.method_9541(6.25, 0, 4.25, 7, 0.5, 5),
            class_2248.method_9541(6.25, 0, 11, 7, 0.5, 11.75),
            class_2248.method_9541(9, 0, 11, 9.75, 0.5, 11.75),
            class_2248.method_9541(9, 0, 4.25, 9.75, 0.5, 5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same boxes as SHAPE_N in a different order, so the union is the same shape; the footprint
     * looks the same after a half turn.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(4, 0.5, 6, 12, 5, 10),
            class_2248.method_9541(4, 0.4, 6, 12, 0.75, 10),
            class_2248.method_9541(4.25, 0, 9, 5, 0.5, 9.75),
            class_2248.method_9541(11, 0, 9, 11.75, 0.5, 9.75),
            class_2248.method_9541(11, 0, 6.25, 11.75, 0.5, 7),
            class_2248.method_9541(4.25, 0, 6.25, 5, 0.5, 7)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same box list as SHAPE_E, so west and east share one outline.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(6, 0.5, 4, 10, 5, 12),
            class_2248.method_9541(6, 0.4, 4, 10, 0.75, 12),
            class_2248.method_9541(6.25, 0, 4.25, 7, 0.5, 5),
            class_2248.method_9541(6.25, 0, 11, 7, 0.5, 11.75),
            class_2248.method_9541(9, 0, 11, 9.75, 0.5, 11.75),
            class_2248.method_9541(9, 0, 4.25, 9.75, 0.5, 5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The default arm covers north, the one value of the four not listed.
        return switch (state.method_11654(FACING)) {
            default -> SHAPE_N;
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
        };
    }
}
