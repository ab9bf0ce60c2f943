/*
 * A block built on class_8170 that passes its base block and its brushing and brushing-complete
 * sounds to the parent, and supplies BlockEntitySusSoulSoil as its block entity.
 */
package bond.thematic.mod.block;

import bond.thematic.mod.block.entity.BlockEntitySusSoulSoil;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_4970;
import net.minecraft.class_8170;

import org.jetbrains.annotations.Nullable;

public class BlockSusSoulSoil extends class_8170 {

    public BlockSusSoulSoil(class_2248 baseBlock, class_4970.class_2251 settings, class_3414 brushingSound, class_3414 brushingCompleteSound) {
        super(baseBlock, settings, brushingSound, brushingCompleteSound);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // A fresh soul-soil block entity is made for each placed block.
        return new BlockEntitySusSoulSoil(pos, state);
    }
}
