/*
 * Decorative block with two state properties: a horizontal facing and a waterlogged flag. On
 * placement it turns to face the placing player. It is marked waterlogged when the spot already
 * holds still water. While waterlogged it reports a still water fluid and schedules a water tick
 * on every neighbor update, so the water can spread. Its outline is one of four precomputed
 * shapes, each the union of three boxes, picked by the facing in the state.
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

public class BlockVintageComputer extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED;

    /**
     * One shape per horizontal facing, built once in the static initializer and shared by every
     * state of the block.
     */
    private static final class_265 SHAPE_N;
    private static final class_265 SHAPE_E;
    private static final class_265 SHAPE_S;
    private static final class_265 SHAPE_W;

    public BlockVintageComputer(class_4970.class_2251 settings) {
        super(settings);
        // The default state keeps the facing property's own default but forces waterlogged to
        // false, so a block created without the placement method starts dry.
        this.method_9590((class_2680)(Object) this.method_9564().method_11657(WATERLOGGED, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here; setting or reading a property the state does
        // not have fails when the state is used.
        builder.method_11667(new class_2769[]{FACING, WATERLOGGED});
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // When waterlogged, a water tick is scheduled at water's own tick rate on every neighbor
        // change, letting the held water flow into newly opened space before the normal update
        // runs.
        if ((Boolean)(Object) state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        // Two clockwise turns of the player's horizontal facing give its opposite, so a player
        // looking north places the block facing south, toward them. Waterlogged is true only when
        // the fluid at the target position is still water.
        return ((class_2680)(Object) ((class_2680)(Object) this.method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170())))
                .method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Returns still water with the falling flag cleared while waterlogged, otherwise the
        // parent's fluid, so the block acts as a water source only in that state.
        return (Boolean)(Object) state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }



    static {
        WATERLOGGED = class_2741.field_12508;

        // Boxes are in pixels, 16 to a block (14 is 0.875 of a block): a base slab 2.6 pixels
        // tall, a lower body up to 5, and a tall part up to 12.25. The east, south and west sets
        // are the north boxes turned about the block's center, with small differences in the
        // decimals.
        SHAPE_N = Stream.of(
                method_9541(2, 0, 2, 14, 2.6, 14.2),
                method_9541(2, 2.6, 6.78, 14, 5, 14.16),
                method_9541(2.5, 2.6, 7.25, 13.5, 12.25, 14.1)
        ).reduce((v1, v2) -> {
            // OR-combining and simplifying folds the boxes into one shape; the stream is never
            // empty, so get on the reduce result always has a value.
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        SHAPE_E = Stream.of(
                method_9541(2, 0, 2, 14.2, 2.6, 14),
                method_9541(2, 2.6, 2, 9.4, 5, 13.98),
                method_9541(2.1, 2.6, 2.5, 8.96, 12.25, 13.5)
        ).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        SHAPE_S = Stream.of(
                method_9541(2, 0, 1.8, 14, 2.6, 14),
                method_9541(2, 2.6, 1.8, 14, 5, 9.2),
                method_9541(2.5, 2.6, 1.9, 13.5, 12.25, 8.75)
        ).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
        SHAPE_W = Stream.of(
                method_9541(1.79, 0, 2, 13.9, 2.6, 13.9),
                method_9541(6.6, 2.6, 2, 13.95, 5, 13.96),
                method_9541(7, 2.6, 2.49, 13.9, 12.25, 13.4)
        ).reduce((v1, v2) -> {
            return class_259.method_1072(v1, v2, class_247.field_1366);
        }).get();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // South, west and east pick their own shapes; north and any other value fall to the north
        // shape.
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
