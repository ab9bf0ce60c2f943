/*
 * Inherits all behaviour from class_2619; the super constructor takes no type, so method_11017 is
 * overridden to report RADIO_ENTITY.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2619;
import net.minecraft.class_2680;

public class BlockEntityRadio extends class_2619 {

    public BlockEntityRadio(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public class_2591<?> method_11017() {
        return ThematicBlockEntities.RADIO_ENTITY;
    }
}
