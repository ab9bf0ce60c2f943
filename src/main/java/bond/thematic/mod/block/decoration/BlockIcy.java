package bond.thematic.mod.block.decoration;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockIcy extends class_2248 {
    public static final class_2758 LAYERS = class_2741.field_12536;

    /**
     * SHAPES[i] is a full-width box i*2 high: SHAPES[0] has zero height, SHAPES[4] is 8, SHAPES[8]
     * is 16.
     */
    private static final class_265[] SHAPES = new class_265[9];

    static {
        for (int i = 0; i < SHAPES.length; i++) SHAPES[i] = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, i * 2, 16.0);
    }

    public BlockIcy(class_4970.class_2251 settings) {
        // Settings are adjusted before super, so every instance gets them whatever the caller
        // passed.
        super(settings.method_9628(0.98F).method_22488());
        this.method_9590(this.method_9564().method_11657(LAYERS, 1));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LAYERS);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline indexes with LAYERS directly: LAYERS 3 gives a box 6 high.
        return SHAPES[state.method_11654(LAYERS)];
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision sits one step (2 units) below the outline; at LAYERS 1 it is SHAPES[0], zero
        // height. Both lookups stay in bounds only while LAYERS is 1 to 8.
        return SHAPES[state.method_11654(LAYERS) - 1];
    }
}
