/*
 * Defines a decorative block that has a block entity and a single FACING property. method_9515
 * registers FACING, method_9605 sets it when the block is placed, and method_9530 reads it to pick
 * one of four shapes that are built once when the class loads. Each block gets its own
 * BlockEntityArcadeMachine from method_10123. The block adds no other state of its own.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityArcadeMachine;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockArcadeMachine extends class_2237 implements class_2343 {

    /**
     * method_9515 registers this constant, method_9605 writes it and method_9530 reads it, so all
     * three must use this same instance.
     */
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Built once by folding five boxes pairwise through method_1072 with field_1366. get() cannot
     * fail because the stream is never empty. The fourth box rises to y 30.75, about twice the
     * height of the base box, which stops at 15.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(1.0, 0, 5.4, 15.0, 15.0, 15.55),
            class_2248.method_9541(13.25, 17.0, 5.25, 14.25, 19.25, 6.25),
            class_2248.method_9541(1.75, 17.0, 5.25, 2.75, 19.25, 6.25),
            class_2248.method_9541(1.0, 15.0, 11.9, 15.1, 30.75, 15.55),
            class_2248.method_9541(1.0, 14.6, 3.45, 15.1, 17.0, 11.9)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Each box is SHAPE_N's box turned a quarter. Its x span is 16 minus SHAPE_N's z span, and its
     * z span is SHAPE_N's x span. For example, the base box's z 5.4..15.55 becomes x
     * 16-15.55..16-5.4 = 0.45..10.6, and its z is 1..15.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(0.45, 0, 1.0, 10.6, 15.0, 15.0),
            class_2248.method_9541(9.75, 17.0, 13.25, 10.75, 19.25, 14.25),
            class_2248.method_9541(9.75, 17.0, 1.75, 10.75, 19.25, 2.75),
            class_2248.method_9541(0.45, 15.0, 0.9, 4.1, 30.75, 15.1),
            class_2248.method_9541(4.1, 14.6, 1.0, 12.55, 17.0, 15.1)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Mirrors SHAPE_N along z: the base box's z 5.4..15.55 becomes 0.45..10.6 while x stays 1..15.
     * The two small boxes at y 17..19.25 trade x positions.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(1, 0, 0.45, 15, 15, 10.6),
            class_2248.method_9541(1.75, 17.0, 9.75, 2.75, 19.25, 10.75),
            class_2248.method_9541(13.25, 17.0, 9.75, 14.25, 19.25, 10.75),
            class_2248.method_9541(0.9, 15.0, 0.45, 15.1, 30.75, 4.1),
            class_2248.method_9541(1.0, 14.6, 4.1, 15.1, 17.0, 12.55)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Takes SHAPE_N's z spans as its x spans, so the base box covers x 5.4..15.55. The small boxes
     * sit at the opposite z ends from those in SHAPE_E.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541( 5.4, 0, 1.0, 15.55, 15.0, 15.0),
            class_2248.method_9541(5.25, 17, 1.75, 6.25, 19.25, 2.75 ),
            class_2248.method_9541(5.25, 17, 13.25, 6.25, 19.25, 14.25 ),
            class_2248.method_9541(11.90, 15, 0.90, 15.55, 30.75, 15.10 ),
            class_2248.method_9541(3.45, 14.6, 1.0, 11.90, 17, 15.10 )
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();


    public BlockArcadeMachine(class_4970.class_2251 fabricBlockSettings) {

        // The settings pass through method_22488 before the superclass receives them, so this
        // adjustment applies to every instance, whatever settings the caller built.
        super(fabricBlockSettings.method_22488());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {

        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // two clockwise rotations turn the block to face the player
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_2464 method_9604(final class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only three values have explicit cases: field_11035 maps to SHAPE_S, field_11039 to
        // SHAPE_W and field_11034 to SHAPE_E. Every other value falls through to SHAPE_N.
        // Returning the static constants means no shape is rebuilt per call.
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

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Creates a new block entity bound to this position and state on every call, so this
        // method never actually returns null.
        return new BlockEntityArcadeMachine(pos, state);
    }
}
