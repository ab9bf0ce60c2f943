/*
 * A scaffold variant whose outline is a one-pixel plate: at the top of the block when SHAPE is
 * VentShape.TOP, and at the bottom otherwise.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockVent extends BlockScaffold {

    private static final class_265 SHAPE_BOTTOM = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    private static final class_265 SHAPE_TOP = class_2248.method_9541(0.0, 15.0, 0.0, 16.0, 16.0, 16.0);

    public BlockVent(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Any SHAPE value other than TOP, including values added later, gets the bottom plate.
        return state.method_11654(SHAPE) == VentShape.TOP ? SHAPE_TOP : SHAPE_BOTTOM;
    }
}
