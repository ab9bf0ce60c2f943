/*
 * Defines a block with a single FACING property and no fluid handling. The FACING value set at
 * placement, two method_10170 turns of the context direction, is what method_9530 later switches
 * on. That switch picks one of four shapes, each merged from five boxes at class load.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockComputer extends class_2248 {

    // Properties
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Five boxes are merged pairwise with method_1072 under field_1366. The stream is non-empty,
     * so get() always succeeds.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(2.8, 0, 2, 11.8, 0.4, 6),
            class_2248.method_9541(4, 0, 7.45, 8, 0.5, 9.5),
            class_2248.method_9541(5, 0.5, 8.7, 7, 3, 9.15),
            class_2248.method_9541(12.5, 0, 2, 15.8, 10.5, 14),
            class_2248.method_9541(0, 3, 8.5, 12, 12, 9.4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * North's first box (2.8, 0, 2, 11.8, 0.4, 6) becomes (16-6, 0, 2.8, 16-2, 0.4, 11.8) = (10,
     * 0, 2.8, 14, 0.4, 11.8). The north third and sixth, subtracted from 16, give the first and
     * fourth, and the north first and fourth move to third and sixth. Every box in this list
     * follows that rule exactly.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(10, 0, 2.8, 14, 0.4, 11.8),
            class_2248.method_9541(6.5, 0, 4, 8.55, 0.5, 8),
            class_2248.method_9541(6.85, 0.5, 5, 7.3, 3, 7),
            class_2248.method_9541(2, 0, 12.5, 14, 10.5, 15.8),
            class_2248.method_9541(6.6, 3, 0, 7.5, 12, 12)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * South is 16 minus north's first and third ranges. For example, 2.8..11.8 becomes 4.2..13.2
     * and 2..6 becomes 10..14, giving (4.2, 0, 10, 13.2, 0.4, 14).
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(4.2, 0, 10, 13.2, 0.4, 14),
            class_2248.method_9541(8, 0, 6.5, 12, 0.5, 8.55),
            class_2248.method_9541(9, 0.5, 6.85, 11, 3, 7.3),
            class_2248.method_9541(0.2, 0, 2, 3.5, 10.5, 14),
            class_2248.method_9541(4, 3, 6.6, 16, 12, 7.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * West takes north's third and sixth numbers as its first and fourth, and 16 minus north's
     * first and fourth as its third and sixth. The first box (2.8, 0, 2, 11.8, 0.4, 6) becomes (2,
     * 0, 4.2, 6, 0.4, 13.2).
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(2, 0, 4.2, 6, 0.4, 13.2),
            class_2248.method_9541(7.45, 0, 8, 9.5, 0.5, 12),
            class_2248.method_9541(8.7, 0.5, 9, 9.15, 3, 11),
            class_2248.method_9541(2, 0, 0.2, 14, 10.5, 3.5),
            class_2248.method_9541(8.5, 3, 4, 9.4, 12, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockComputer(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING is the only property, so each facing value gives exactly one state.
        builder.method_11667(FACING);
    }

    /**
     * Placement reads only the context direction. The world around the target position is not
     * checked.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Two clockwise turns face the block back toward the player
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Any FACING value not named in the first three cases, field_11043 included, yields
        // SHAPE_N.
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
