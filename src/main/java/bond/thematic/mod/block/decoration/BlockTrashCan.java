/*
 * A crate-based block that creates a trash can block entity, adds a boolean OPEN property to the
 * inherited FACING, and uses a centred 10×16×10 outline. New blocks start closed because the
 * default state sets OPEN to false.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityTrashCan;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockTrashCan extends BlockCrate {
    public static final class_2746 OPEN = class_2741.field_12537;

    private static final class_265 SHAPE = class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 16.0, 13.0);

    public BlockTrashCan(class_4970.class_2251 settings) {
        super(settings);
        // Only OPEN is set explicitly; FACING keeps the default value from the state manager.
        this.method_9590(this.method_9564().method_11657(OPEN, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // This override replaces the parent's property list, so FACING has to be listed again or
        // state lookups on it would fail.
        builder.method_11667(FACING, OPEN);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityTrashCan(pos, state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline is the same whether open or closed, so the lid state never changes it.
        return SHAPE;
    }
}
