/*
 * A crate block entity registered under the cabinet block entity type.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BlockEntityCabinet extends BlockEntityCrate {

    public BlockEntityCabinet(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.CABINET_ENTITY, pos, state);
    }
}
