/*
 * A crate-based block that creates a nightstand block entity and uses one 14×14×14 box, inset one
 * pixel on each horizontal side, whatever its facing.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityNightstand;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockNightstand extends BlockCrate {

    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 14.0, 15.0);

    public BlockNightstand(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityNightstand(pos, state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The same box is used for every state, so rotating the block does not change its outline.
        return SHAPE;
    }
}
