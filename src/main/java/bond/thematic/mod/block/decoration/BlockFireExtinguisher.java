package bond.thematic.mod.block.decoration;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * The outline follows FACING; WATERLOGGED drives both the reported fluid and the neighbour-update
 * handling.
 */
public class BlockFireExtinguisher extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * SHAPE_N spans z 11–16 and SHAPE_S z 0–5, both x 5–11. SHAPE_E and SHAPE_W are the same 6×5
     * box on the x axis (x 0–5 and 11–16). All four are 15 high.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(5.0, 0.0, 11.0, 11.0, 15.0, 16.0);

    private static final class_265 SHAPE_E = class_2248.method_9541(0.0, 0.0, 5.0, 5.0, 15.0, 11.0);

    private static final class_265 SHAPE_S = class_2248.method_9541(5.0, 0.0, 0.0, 11.0, 15.0, 5.0);

    private static final class_265 SHAPE_W = class_2248.method_9541(11.0, 0.0, 5.0, 16.0, 15.0, 11.0);

    public BlockFireExtinguisher(class_4970.class_2251 settings) {
        super(settings);
        // Only WATERLOGGED is pinned to false. FACING keeps the builder's default until placement
        // sets it.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property read or set in this class must be listed here.
        builder.method_11667(FACING, WATERLOGGED);
    }

    /**
     * Only waterlogged states pass pos to method_39281, with field_15910 and that fluid's
     * method_15789 delay. The returned state is always super's result.
     */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is method_10170 applied twice to method_8042. Changing the count changes how
        // every placed block turns. WATERLOGGED is true only if the fluid already at the position
        // matches field_15910.
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // This must agree with WATERLOGGED: waterlogged gives field_15910's method_15729(false),
        // dry defers to super.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Three values get their own box; default catches every other value, so SHAPE_N is also
        // the fallback.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_N;
        };
    }
}
