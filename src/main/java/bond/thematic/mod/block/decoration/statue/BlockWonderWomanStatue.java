/*
 * A non-opaque statue block with a facing property and a statue block entity. On placement it
 * faces opposite the placer, and its outline is a 12×32×12 column that reaches a full block above
 * its own space.
 */
package bond.thematic.mod.block.decoration.statue;

import bond.thematic.mod.block.entity.statue.BlockEntityWonderWomanStatue;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockWonderWomanStatue extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * y runs to 32 pixels, so the outline covers two blocks of height.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 32.0, 14.0);

    /**
     * The name argument is ignored, and the settings are always made non-opaque.
     */
    public BlockWonderWomanStatue(String name, class_4970.class_2251 settings) {
        super(settings.method_22488());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The statue faces opposite the placer's horizontal facing.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityWonderWomanStatue(pos, state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
