/*
 * Implements a waterloggable target block with seven-box outlines chosen by FACING. Placement sets
 * FACING from context.method_8042() turned twice and sets WATERLOGGED from water already at the
 * spot. WATERLOGGED then makes method_9545 report still water and makes method_9559 schedule water
 * ticks. There is no use or replacement hook, so the block keeps no entities or other state beyond
 * its two properties.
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

public class BlockShootingRangeTarget extends class_2248 implements class_3737 {

    /**
     * Unlike the throne and anatomy blocks, this block takes FACING from class_2741.field_12525;
     * method_9605 is the only place shown that sets it.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * SHAPE_N unions seven boxes: four low boxes at the corners, a bar at 7..9 on the third axis,
     * a middle box at 2.8..8.95 high, and a plate only 0.05 thick (7.95..8) that reaches 32 in
     * height.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(1, 0, 5.1, 2.95, 2.16, 7.4),
            class_2248.method_9541(1, 1, 7, 15, 3, 9),
            class_2248.method_9541(0.75, 8.5, 7.95, 15.25, 32, 8),
            class_2248.method_9541(2.1, 2.8, 7.3, 13.9, 8.95, 8.7),
            class_2248.method_9541(13, 0, 5.1, 14.95, 2.16, 7.4),
            class_2248.method_9541(13, 0, 8.6, 14.95, 2.16, 10.9),
            class_2248.method_9541(1, 0, 8.6, 2.95, 2.16, 10.9)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * SHAPE_E turns SHAPE_N a quarter turn by swapping the first and third coordinates; for
     * example, the bar at 1..15 by 7..9 becomes 7..9 by 1..15.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(5, 0, 13, 7.4, 2.1, 14.95),
            class_2248.method_9541(7, 1, 1, 9, 3, 15),
            class_2248.method_9541(7.95, 8.5, 0.75, 8, 32, 15.25),
            class_2248.method_9541(7.3, 2.8, 2.1, 8.7, 8.95, 13.9),
            class_2248.method_9541(5.1, 0, 1, 7.4, 2.1, 3),
            class_2248.method_9541(8.6, 0, 1, 10.9, 2.1, 3),
            class_2248.method_9541(8.6, 0, 13, 10.9, 2.1, 14.95)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * SHAPE_S lists the same seven boxes as SHAPE_N, so method_9530 gives the field_11035 and
     * default branches one outline.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(1, 0, 5.1, 2.95, 2.16, 7.4),
            class_2248.method_9541(1, 1, 7, 15, 3, 9),
            class_2248.method_9541(0.75, 8.5, 7.95, 15.25, 32, 8),
            class_2248.method_9541(2.1, 2.8, 7.3, 13.9, 8.95, 8.7),
            class_2248.method_9541(13, 0, 5.1, 14.95, 2.16, 7.4),
            class_2248.method_9541(13, 0, 8.6, 14.95, 2.16, 10.9),
            class_2248.method_9541(1, 0, 8.6, 2.95, 2.16, 10.9)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * SHAPE_W repeats SHAPE_E's boxes, so field_11039 and field_11034 share an outline.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(5, 0, 13, 7.4, 2.1, 14.95),
            class_2248.method_9541(7, 1, 1, 9, 3, 15),
            class_2248.method_9541(7.95, 8.5, 0.75, 8, 32, 15.25),
            class_2248.method_9541(7.3, 2.8, 2.1, 8.7, 8.95, 13.9),
            class_2248.method_9541(5.1, 0, 1, 7.4, 2.1, 3),
            class_2248.method_9541(8.6, 0, 1, 10.9, 2.1, 3),
            class_2248.method_9541(8.6, 0, 13, 10.9, 2.1, 14.95)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockShootingRangeTarget(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED is fixed in the default state; FACING keeps whatever initial value the
        // state builder assigns to the property.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering both properties is what allows the constructor, method_9605 and method_9530
        // to read or set them.
        builder.method_11667(new class_2769[]{FACING, WATERLOGGED});
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Each neighbour update on a wet block schedules a water tick at the water's own rate; a
        // dry block schedules nothing.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /**
     * The fluid already at context.method_8037() decides WATERLOGGED, so a target placed in water
     * starts wet.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Rotating the player's facing twice makes the block face the player
        return this.method_9564()
            .method_11657(FACING, context.method_8042().method_10170().method_10170())
            .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // The still water state makes a wet target hold water in its cell.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // field_11035, field_11039 and field_11034 map to their own constants, and every other
        // FACING value falls to SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }
}
