/*
 * Defines a small block whose state carries FACING, a four-value SHAPE from CameraShape, and
 * WATERLOGGED. Placement reads the clicked face: field_11033 gives TOP, facing opposite
 * ctx.method_8042(). A horizontal face gives that facing, plus BOTTOM, BOTTOM_LEFT or BOTTOM_RIGHT
 * depending on which third of the face was hit, and any other face gives BOTTOM. The outline
 * separates only TOP from the rest, so the three BOTTOM variants share one box per FACING. The
 * fluid and neighbor-update methods follow WATERLOGGED.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_259;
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

public class BlockSecurityCamera extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<CameraShape> SHAPE = class_2754.method_11850("shape", CameraShape.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * The TOP outline is a 4x4 plate at y 15–16 over a narrower body reaching down to y 12.5,
     * centered in the cell.
     */
    private static final class_265 SHAPE_N_TOP = class_259.method_1072(class_2248.method_9541(6, 15, 6, 10, 16, 10), class_2248.method_9541(6.25, 12.5, 6.25, 9.75, 15, 9.75), class_247.field_1366);
    /**
     * Each BOTTOM outline joins three boxes: a one-pixel plate on one side of the cell (z 15–16
     * for north), a body set apart from it, and a 2x2 bar between them. The E, S and W variants
     * move the plate to x 0–1, z 0–1 and x 15–16.
     */
    private static final class_265 SHAPE_N_BOTTOM = Stream.of(class_2248.method_9541(6, 8, 2, 10, 12, 10), class_2248.method_9541(6, 6, 15, 10, 10, 16), class_2248.method_9541(7, 7, 8, 9, 9, 15)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_E_BOTTOM = Stream.of(class_2248.method_9541(6, 8, 6, 14, 12, 10), class_2248.method_9541(0f, 6, 6, 1, 10, 10), class_2248.method_9541(1, 7, 7, 8, 9, 9)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_S_BOTTOM = Stream.of(class_2248.method_9541(6, 8, 6, 10, 12, 14), class_2248.method_9541(6, 6, 0f, 10, 10, 1f), class_2248.method_9541(7, 7, 1, 9, 9, 8)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W_BOTTOM = Stream.of(class_2248.method_9541(2, 8, 6, 10, 12, 10), class_2248.method_9541(15, 6, 6, 16, 10, 10), class_2248.method_9541(8, 7, 7, 15, 9, 9)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockSecurityCamera(class_4970.class_2251 settings) {
        super(settings);
        // Default state is FACING field_11043, SHAPE BOTTOM and not waterlogged.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.method_9595().method_11664())
                .method_11657(FACING, class_2350.field_11043))
                .method_11657(SHAPE, CameraShape.BOTTOM))
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING, SHAPE and WATERLOGGED must all be registered for the method_11657 calls in the
        // constructor and in placement to work.
        builder.method_11667(FACING, SHAPE, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // While waterlogged, a field_15910 tick is scheduled with that fluid's own delay so
            // the held water keeps flowing; super supplies the returned state.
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
        
        // Hit position relative to the block
        double hitX = ctx.method_17698().field_1352 - ctx.method_8037().method_10263();
        double hitY = ctx.method_17698().field_1351 - ctx.method_8037().method_10264();
        double hitZ = ctx.method_17698().field_1350 - ctx.method_8037().method_10260();
        
        CameraShape shape;
        if (direction == class_2350.field_11033) { // Ceiling placement
            shape = CameraShape.TOP;
            state = (class_2680) ((class_2680) state.method_11657(FACING, ctx.method_8042().method_10153()))
                    .method_11657(SHAPE, shape);
        } else if (direction.method_10166().method_10179()) { // Wall placement
            // Left and right are mirrored between opposite faces: on field_11043 a hitX below 0.33
            // gives BOTTOM_RIGHT, while on field_11035 the same hit gives BOTTOM_LEFT. Values from
            // 0.33 to 0.66 inclusive give BOTTOM, and field_11034 and field_11039 apply the same
            // rule to hitZ.
            switch (direction) {
                case field_11043: // North wall
                    if (hitX < 0.33) shape = CameraShape.BOTTOM_RIGHT;
                    else if (hitX > 0.66) shape = CameraShape.BOTTOM_LEFT;
                    else shape = CameraShape.BOTTOM;
                    break;
                case field_11035: // South wall
                    if (hitX < 0.33) shape = CameraShape.BOTTOM_LEFT;
                    else if (hitX > 0.66) shape = CameraShape.BOTTOM_RIGHT;
                    else shape = CameraShape.BOTTOM;
                    break;
                case field_11034: // East wall
                    if (hitZ < 0.33) shape = CameraShape.BOTTOM_RIGHT;
                    else if (hitZ > 0.66) shape = CameraShape.BOTTOM_LEFT;
                    else shape = CameraShape.BOTTOM;
                    break;
                case field_11039: // West wall
                    if (hitZ < 0.33) shape = CameraShape.BOTTOM_LEFT;
                    else if (hitZ > 0.66) shape = CameraShape.BOTTOM_RIGHT;
                    else shape = CameraShape.BOTTOM;
                    break;
                default:
                    shape = CameraShape.BOTTOM;
            }
            state = (class_2680) ((class_2680) state.method_11657(FACING, direction))
                    .method_11657(SHAPE, shape);
        } else { // Floor placement
            // Any face that is neither field_11033 nor horizontal reaches this branch and gets
            // SHAPE BOTTOM.
            state = (class_2680) ((class_2680) state.method_11657(FACING, ctx.method_8042().method_10153()))
                    .method_11657(SHAPE, CameraShape.BOTTOM);
        }
        
        return (class_2680) state.method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // True reports field_15910 through method_15729(false), matching what placement stored;
        // false defers to super.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isTop = state.method_11654(SHAPE) == CameraShape.TOP;
        
        // Return the appropriate shape based on mounting position
        switch (facing) {
            case field_11043: // North
                return isTop ? SHAPE_N_TOP : SHAPE_N_BOTTOM;
            case field_11035: // South
                return isTop ? SHAPE_N_TOP : SHAPE_S_BOTTOM;
            case field_11034: // East
                return isTop ? SHAPE_N_TOP : SHAPE_E_BOTTOM;
            case field_11039: // West
                return isTop ? SHAPE_N_TOP : SHAPE_W_BOTTOM;
            // Any FACING outside the four horizontal cases gets SHAPE_N_BOTTOM, even when SHAPE is
            // TOP.
            default:
                return SHAPE_N_BOTTOM;
        }
    }

    /**
     * Each constant's string is returned by method_15434 and toString and names that value of
     * SHAPE. BOTTOM_LEFT and BOTTOM_RIGHT differ from BOTTOM only in the stored state, not in the
     * outline.
     */
    public enum CameraShape implements class_3542 {
        BOTTOM("bottom"),
        TOP("top"),
        BOTTOM_LEFT("bottom_left"),
        BOTTOM_RIGHT("bottom_right"),
        ;

        private final String name;

        CameraShape(String name) {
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
