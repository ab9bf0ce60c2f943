/*
 * A slab that hides its face against a neighbour of the same block, so adjacent glass slabs do not
 * draw internal faces.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockGlassSlab extends class_2482 {

    public BlockGlassSlab(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        // A neighbour of the same block always hides the face; otherwise the parent's rule
        // decides.
        return stateFrom.method_27852(this) || super.method_9522(state, stateFrom, direction);
    }
}
