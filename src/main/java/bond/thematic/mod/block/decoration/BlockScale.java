/*
 * Defines a low block whose only property is FACING. Placement derives FACING from the context's
 * direction, and the outline method maps each FACING to one of four boxes 3.2 pixels high.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockScale extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    
    // Определение форм для разных конфигураций весов
    private static final class_265 SHAPE_N = class_2248.method_9541( 4, 0.0D, 1.55D, 12, 3.2, 12);
    /**
     * Each box shares the same 8x8 core and is stretched to 1.55 or 14.45 on the side its suffix
     * names; for example, SHAPE_E reaches x 14.45 and SHAPE_N reaches z 1.55.
     */
    private static final class_265 SHAPE_E = class_2248.method_9541( 4, 0.0D, 4,  14.45, 3.2, 12);
    private static final class_265 SHAPE_S = class_2248.method_9541( 4, 0.0D, 4, 12, 3.2, 14.45);
    private static final class_265 SHAPE_W = class_2248.method_9541(1.55D, 0.0D, 4, 12, 3.2, 12);

    public BlockScale(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the direction from ctx.method_8042() with method_10170 applied to it twice.
        return (class_2680)this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        switch ((class_2350)state.method_11654(FACING)) {
            case field_11035:
                return SHAPE_S;
            case field_11039:
                return SHAPE_W;
            case field_11034:
                return SHAPE_E;
            // Every FACING other than field_11035, field_11039 and field_11034, including
            // field_11043, falls back to SHAPE_N.
            default:
                return SHAPE_N;
        }
    }
}
