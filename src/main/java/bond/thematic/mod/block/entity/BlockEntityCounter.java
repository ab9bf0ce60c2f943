/*
 * A crate block entity registered under the counter block entity type.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BlockEntityCounter extends BlockEntityCrate {

    public BlockEntityCounter(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.COUNTER_ENTITY, pos, state);
    }
}
