/*
 * Inherits all behaviour from class_8174; the super constructor takes no type, so method_11017 is
 * overridden to report SUSPICIOUS_SOUL_SOIL_ENTITY.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_8174;

public class BlockEntitySusSoulSoil extends class_8174 {

    public BlockEntitySusSoulSoil(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public class_2591<?> method_11017() {
        return ThematicBlockEntities.SUSPICIOUS_SOUL_SOIL_ENTITY;
    }
}
