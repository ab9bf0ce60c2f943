/*
 * Defines a block that can be mounted on a wall, floor or ceiling. Its state carries FACING, a
 * two-value SHAPE from VentShape, and WATERLOGGED. Placement picks FACING and SHAPE from the
 * clicked face and the hit point, and sets WATERLOGGED from the fluid already in the cell. The
 * outline method reads FACING and SHAPE back to choose a two-pixel slab at the top or the bottom
 * of the cell. While WATERLOGGED is true, the fluid and neighbor-update methods keep field_15910
 * in the block.
 */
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
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockScaffold extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<VentShape> SHAPE = class_2754.method_11850("shape", VentShape.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    
    // Определение форм для разных конфигураций воздуховода
    private static final class_265 SHAPE_TOP = class_2248.method_9541(0, 14, 0, 16, 16, 16);
    /**
     * Both boxes cover the full 16x16 footprint and are two pixels thick: SHAPE_TOP spans y 14–16
     * and SHAPE_BOTTOM spans y 0–2.
     */
    private static final class_265 SHAPE_BOTTOM = class_2248.method_9541(0, 0, 0, 16, 2, 16);

    public BlockScaffold(class_4970.class_2251 settings) {
        super(settings);
        // Default state is FACING field_11043, SHAPE BOTTOM and not waterlogged, which holds until
        // placement overrides it.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.method_9595().method_11664())
                .method_11657(FACING, class_2350.field_11043))
                .method_11657(SHAPE, VentShape.BOTTOM))
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property that the constructor or placement sets with method_11657 must be
        // registered here, or setting it on a state fails.
        builder.method_11667(FACING, SHAPE, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a field_15910 tick at this position using that fluid's own delay, so water
            // held in the block keeps flowing after neighbors change; super supplies the returned
            // state.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 state = this.method_9564();
        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        class_2350 direction = ctx.method_8038();
        
        // A horizontal clicked face without method_7717() takes that face as FACING and sets SHAPE
        // from the hit height within the cell. For example, a hit at y 64.7 on a block at y 64
        // gives 0.7 > 0.5, so TOP, while exactly 0.5 gives BOTTOM. Otherwise FACING is the
        // opposite of ctx.method_8042(), and only a field_11036 face yields BOTTOM.
        if (!ctx.method_7717() && direction.method_10166().method_10179()) {
            // Размещение на стене
            state = (class_2680) ((class_2680) state.method_11657(FACING, direction))
                    .method_11657(SHAPE, ctx.method_17698().field_1351 - ctx.method_8037().method_10264() > 0.5 ? VentShape.TOP : VentShape.BOTTOM);
        } else {
            // Размещение на полу или потолке
            state = (class_2680) ((class_2680) state.method_11657(FACING, ctx.method_8042().method_10153()))
                    .method_11657(SHAPE, direction == class_2350.field_11036 ? VentShape.BOTTOM : VentShape.TOP);
        }
        
        return (class_2680) state.method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Must agree with WATERLOGGED as stored at placement: true reports field_15910 through
        // method_15729(false), and false defers to super.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isTop = state.method_11654(SHAPE) == VentShape.TOP;
        
        // Any horizontal FACING follows SHAPE, and any other FACING gets SHAPE_TOP whatever SHAPE
        // holds.
        switch (facing) {
            case field_11043: // North
            case field_11034: // East
            case field_11039: // West
            case field_11035: // South
                return isTop ? SHAPE_TOP : SHAPE_BOTTOM;
            default:
                return SHAPE_TOP;
        }
    }

    /**
     * Each constant's string is returned by both method_15434 and toString, and names that value
     * of the SHAPE property that method_11850 builds from this enum.
     */
    public enum VentShape implements class_3542 {
        BOTTOM("bottom"),
        TOP("top");

        private final String name;

        VentShape(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
