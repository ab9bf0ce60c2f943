/*
 * A Jedi holocron block that reuses all of the parent's behaviour and only swaps in a
 * BlockEntitySithHolocron.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntitySithHolocron;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockSithHolocron extends BlockJediHolocron {

    public BlockSithHolocron(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // This is the only change from the parent: the block entity type it creates.
        return new BlockEntitySithHolocron(pos, state);
    }
}
