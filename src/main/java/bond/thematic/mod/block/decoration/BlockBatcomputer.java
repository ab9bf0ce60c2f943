/*
 * Defines a large decorative block with only a facing. For each facing, its shape is six boxes
 * that stretch from about -16 to 32 along the wide axis. Placement stores the facing in FACING,
 * and method_9530 returns the matching shape, built once when the class loads. The block has no
 * waterlogging and no block entity.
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

public class BlockBatcomputer extends class_2248 {
    /**
     * Uses field_12525. Only three of its values get their own case in method_9530, and the rest
     * share SHAPE_N.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * The back panel spans x -16..32 at z 14..16. The desk top at y 14.30..16.67 covers z
     * -0.10..16. Two side boxes at x -15.90..-14.90 and 30.90..31.90 rise to 30.05. The boxes are
     * folded with method_1072 and field_1366 into one shape.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(-16.00,0.00,14.00,32.00,32.00,16.00),
            class_2248.method_9541(-15.15,16.00,10.00,-3.90,29.75,13.80),
            class_2248.method_9541(19.90,16.00,10.00,31.15,29.75,13.80),
            class_2248.method_9541(-15.00,14.30,-0.10,31.00,16.67,16.00),
            class_2248.method_9541(-15.90,-0.10,0.10,-14.90,30.05,15.90),
            class_2248.method_9541(30.90,-0.10,0.10,31.90,30.05,15.90)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The back panel moves to x 0..2, and the wide axis becomes z -16..31.775. The desk top now
     * spans x 0.10..16.15 across the same depth that SHAPE_N gives it along z.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(0.00,0.00,-16.00,2.00,32.00,31.775),
            class_2248.method_9541(2.30,16.00,-14.75,6.00,29.75,-4.10),
            class_2248.method_9541(2.30,16.00,19.67,6.00,29.75,30.90),
            class_2248.method_9541(0.10,14.30,-14.75,16.15,16.67,30.75),
            class_2248.method_9541(0.20,-0.10,-15.75,15.95,30.05,-14.75),
            class_2248.method_9541(0.20,-0.10,30.65,15.95,30.05,31.65)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The back panel moves to z 0..2, and the desk top reaches z 16.10. The two upper boxes and
     * the two side boxes list in reverse order, but they cover the same x ranges as in SHAPE_N.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(-16.00, 0, 0.00, 32.00, 32, 2.00),
            class_2248.method_9541(19.90,16.00, 2.20, 31.15, 29.75, 6.00),
            class_2248.method_9541(-15.15,16.00, 2.20, -3.90, 29.75, 6.00),
            class_2248.method_9541(-15.00,14.30, 0.00, 31.00, 16.67, 16.10),
            class_2248.method_9541(30.90,-0.10, 0.10, 31.90, 30.05, 15.90),
            class_2248.method_9541(-15.90,-0.10, 0.10, -14.90, 30.05, 15.90)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The back panel sits at x 14..15.90, the opposite edge from SHAPE_E, and the side boxes lie
     * at z 30.75..31.75 and -15.65..-14.65.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(14.00,0.00,-15.775,15.90,32.00,32.00),
            class_2248.method_9541(10.00, 16, 20.13, 13.70, 29.75, 30.75 ),
            class_2248.method_9541(10.00, 16, -15.00, 13.70, 29.75, -3.70 ),
            class_2248.method_9541(-0.15, 14.3, -14.75, 15.90, 16.67, 30.75 ),
            class_2248.method_9541(0, -0.10, 30.75, 15.80, 30.05, 31.75 ),
            class_2248.method_9541(0, -0.10, -15.65, 15.80, 30.05, -14.65 )
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();


    public BlockBatcomputer(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564()
                .method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The mapping is the same as in the other blocks: three explicit cases, and SHAPE_N for
        // everything else.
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
}
