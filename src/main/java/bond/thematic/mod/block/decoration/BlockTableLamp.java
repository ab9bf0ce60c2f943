/*
 * A lamp variant whose outline is a centred 8×14×8 box (x and z 4–12, y 0–14) for every state.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockTableLamp extends BlockLamp {

    private static final class_265 SHAPE = class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 14.0, 12.0);

    public BlockTableLamp(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The box does not depend on state, so the parent's properties do not affect the outline.
        return SHAPE;
    }
}
