/*
 * Stairs that hide their face against a neighbour of the same block, so joined glass stairs do not
 * draw the faces between them.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockGlassStairs extends class_2510 {

    public BlockGlassStairs(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(baseBlockState, settings);
    }

    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        // A same-block neighbour hides the face; otherwise the parent's rule decides.
        return stateFrom.method_27852(this) || super.method_9522(state, stateFrom, direction);
    }
}
