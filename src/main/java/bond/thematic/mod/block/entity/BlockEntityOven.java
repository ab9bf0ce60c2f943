/*
 * A crate-style block entity that differs from BlockEntityCrate only in registering as
 * OVEN_ENTITY.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BlockEntityOven extends BlockEntityCrate {

    public BlockEntityOven(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.OVEN_ENTITY, pos, state);
    }
}
