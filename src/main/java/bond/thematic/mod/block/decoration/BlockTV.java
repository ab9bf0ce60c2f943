/*
 * A vintage TV variant with a thinner 12-pixel-tall outline chosen from its FACING property. Its
 * four boxes are really two: north and south share x 0–16, z 5–11, and east and west share x 5–11,
 * z 0–16.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockTV extends BlockVintageTV {

    private static final class_265 SHAPE_N = class_2248.method_9541(0.0, 0.0, 5.0, 16.0, 12.0, 11.0);

    private static final class_265 SHAPE_E = class_2248.method_9541(5.0, 0.0, 0.0, 11.0, 12.0, 16.0);

    /**
     * The same box as SHAPE_N, because the screen is centred along its depth.
     */
    private static final class_265 SHAPE_S = class_2248.method_9541(0.0, 0.0, 5.0, 16.0, 12.0, 11.0);

    private static final class_265 SHAPE_W = class_2248.method_9541(5.0, 0.0, 0.0, 11.0, 12.0, 16.0);

    public BlockTV(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The three listed directions choose their own box, and any other value falls back to
        // SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_N;
        };
    }
}
