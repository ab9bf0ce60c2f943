/*
 * A crate-style block entity that differs from BlockEntityCrate only in registering as
 * NIGHTSTAND_ENTITY.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BlockEntityNightstand extends BlockEntityCrate {

    public BlockEntityNightstand(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.NIGHTSTAND_ENTITY, pos, state);
    }
}
