/*
 * A crate-based block that creates a microwave block entity and picks a 9-pixel-tall outline from
 * its FACING property. Each box is inset differently along the depth axis, for example SHAPE_N
 * spans x 1–15 and z 3–14.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityMicrowave;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockMicrowave extends BlockCrate {

    /**
     * 14 wide and 11 deep; the other three boxes are the same size with their axes and insets
     * swapped or mirrored.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(1.0, 0.0, 3.0, 15.0, 9.0, 14.0);

    private static final class_265 SHAPE_E = class_2248.method_9541(2.0, 0.0, 1.0, 13.0, 9.0, 15.0);

    private static final class_265 SHAPE_S = class_2248.method_9541(1.0, 0.0, 2.0, 15.0, 9.0, 13.0);

    private static final class_265 SHAPE_W = class_2248.method_9541(3.0, 0.0, 1.0, 14.0, 9.0, 15.0);

    public BlockMicrowave(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityMicrowave(pos, state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The three listed directions choose their own box, and any other value, including the
        // fourth horizontal direction, falls back to SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_N;
        };
    }
}
