/*
 * A crate-style block entity that differs from BlockEntityCrate only in registering as
 * TOOLBOX_ENTITY.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BlockEntityToolbox extends BlockEntityCrate {

    public BlockEntityToolbox(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.TOOLBOX_ENTITY, pos, state);
    }
}
