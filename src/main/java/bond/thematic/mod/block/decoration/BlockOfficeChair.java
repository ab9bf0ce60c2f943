/*
 * A desk chair variant with four facing-dependent outlines. Each one is a 12×10×12 seat base
 * joined with a 2-pixel-thick backrest that rises to y 24, reaching 8 pixels into the block above.
 * The backrest sits at z 12–14 for SHAPE_N, x 2–4 for SHAPE_E, z 2–4 for SHAPE_S and x 12–14 for
 * SHAPE_W.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockOfficeChair extends BlockDeskChair {

    /**
     * The two boxes are merged pairwise with class_247.field_1366; get() cannot fail because the
     * stream always has two elements.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0),
            class_2248.method_9541(2.0, 10.0, 12.0, 14.0, 24.0, 14.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0),
            class_2248.method_9541(2.0, 10.0, 2.0, 4.0, 24.0, 14.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0),
            class_2248.method_9541(2.0, 10.0, 2.0, 14.0, 24.0, 4.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0),
            class_2248.method_9541(12.0, 10.0, 2.0, 14.0, 24.0, 14.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockOfficeChair(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The three listed directions choose their own outline, and any other value falls back to
        // SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_N;
        };
    }
}
