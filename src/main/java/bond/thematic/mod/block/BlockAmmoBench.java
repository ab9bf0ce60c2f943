/*
 * A gadget-bench variant that creates a BlockEntityAmmoBench and overrides use so that it returns
 * a fixed result without opening any screen.
 */
package bond.thematic.mod.block;

import bond.thematic.mod.block.entity.BlockEntityAmmoBench;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

public class BlockAmmoBench extends BlockGadgetBench {

    public BlockAmmoBench(FabricBlockSettings fabricBlockSettings) {
        super(fabricBlockSettings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // A new ammo bench block entity is created for each placed block.
        return new BlockEntityAmmoBench(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The parent's use behaviour is never called, so interacting here only returns this
        // constant result.
        return class_1269.field_5811;
    }
}
