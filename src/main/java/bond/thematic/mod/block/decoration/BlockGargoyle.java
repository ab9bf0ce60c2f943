/*
 * A waterloggable decorative block that faces the player placing it. Its outline is a stepped base
 * of three layers with a figure rising past one block. Placement sets the facing and the
 * waterlogged flag, and neighbor updates and fluid reporting read the flag back. The outline
 * method chooses one of four shapes built once when the class loads.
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

public class BlockGargoyle extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    public BlockGargoyle(class_4970.class_2251 settings) {
        super(settings);
        // New blocks start dry; facing is set at placement.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }


    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered for the state lookups in the other methods to work.
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A water tick at this position after each neighbor change lets the water the block holds
        // spread.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /**
     * The flag is true only when still water already fills the target position.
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
        // Waterlogged states report still, non-falling water; others fall back to the base fluid
        // state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * North outline in pixels: three stacked base layers up to y 6, with the middle one inset by
     * one pixel, then a body box up to y 18.5 and a wider box from z 7.9 to 12.7, all joined by
     * union.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(1, 2, 1, 15, 4, 15),
            class_2248.method_9541(0, 0, 0, 16, 2, 16),
            class_2248.method_9541(0, 4, 0 ,16, 6, 16),
            class_2248.method_9541(5, 6, 2, 11, 18.5, 13),
            class_2248.method_9541(2.25, 6, 7.9, 13.75,11.5,12.7)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * East shape: the figure is turned a quarter turn and the base is shifted 0.1 pixel toward
     * negative x and z.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(0.9, 2, 0.9, 14.9,4,14.9),
            class_2248.method_9541(-0.1, 0, -0.1, 15.9,2, 15.9),
            class_2248.method_9541(-0.1,4, -0.1, 15.9,6, 15.9),
            class_2248.method_9541(2.9,6, 4.9, 13.9,18.5, 10.9),
            class_2248.method_9541(3.2,6, 2.15, 8,11.5,13.65)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * South mirrors north in z, where the new z is 16 minus the old z, so the box at 7.9 to 12.7
     * becomes 3.3 to 8.1 and the body at 2 to 13 becomes 3 to 14.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(1, 2, 1, 15, 4, 15),
            class_2248.method_9541(0, 0, 0, 16, 2, 16),
            class_2248.method_9541(0, 4, 0 ,16, 6, 16),
            class_2248.method_9541(5, 6, 3, 11, 18.5, 14),
            class_2248.method_9541(2.25, 6, 3.3, 13.75,11.5,8.1)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * West mirrors east in x, so its box at 3.2 to 8 becomes 8 to 12.8, and the base shifts 0.1
     * pixel toward positive x.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(1.1, 2, 0.9, 15.1,4,14.9),
            class_2248.method_9541(0.1, 0, -0.1, 16.1,2, 15.9),
            class_2248.method_9541(0.1,4, -0.1, 16.1,6, 15.9),
            class_2248.method_9541(2.1,6, 4.9, 13.1,18.5, 10.9),
            class_2248.method_9541(8,6, 2.15, 12.8,11.5,13.65)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        switch (state.method_11654(FACING)) {
            case field_11035: return SHAPE_S;
            case field_11039: return SHAPE_W;
            case field_11034: return SHAPE_E;
            default: return SHAPE_N;
        }
    }
}
