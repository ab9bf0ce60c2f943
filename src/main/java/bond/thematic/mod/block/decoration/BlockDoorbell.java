/*
 * Defines a small waterloggable decoration whose state holds FACING and WATERLOGGED. Placement
 * sets FACING by applying method_10170 twice to the context direction, and takes WATERLOGGED from
 * the fluid already in the target cell. The fluid state, the neighbor-update fluid tick and the
 * outline shape all read those two properties back. Using the block only plays a sound and returns
 * class_1269.field_5812, without changing any state.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockDoorbell extends class_2248 implements class_3737 {

    public static final class_2753  FACING      = class_2741.field_12481;
    public static final class_2746  WATERLOGGED = class_2741.field_12508;

    /**
     * Sizes are in sixteenths of a block. Each shape is a 2×4 plate 0.25 thick plus a 0.9-square
     * button 0.35 deep, so the button stands 0.1 proud of the plate. SHAPE_N lies against the z =
     * 16 face, and the other three place the same pair against the x = 0 (E), z = 0 (S) and x = 16
     * (W) faces.
     */
    private static final class_265 SHAPE_N = class_259.method_1072(
            class_2248.method_9541(7.0, 6.0, 15.75, 9.0, 10.0, 16.0),
            class_2248.method_9541(7.55, 7.55, 15.65, 8.45, 8.45, 16.0),
            class_247.field_1366);

    private static final class_265 SHAPE_E = class_259.method_1072(
            class_2248.method_9541(0.0, 6.0, 7.0, 0.25, 10.0, 9.0),
            class_2248.method_9541(0.0, 7.55, 7.55, 0.35, 8.45, 8.45),
            class_247.field_1366);

    private static final class_265 SHAPE_S = class_259.method_1072(
            class_2248.method_9541(7.0, 6.0, 0.0, 9.0, 10.0, 0.25),
            class_2248.method_9541(7.55, 7.55, 0.0, 8.45, 8.45, 0.35),
            class_247.field_1366);

    private static final class_265 SHAPE_W = class_259.method_1072(
            class_2248.method_9541(15.75, 6.0, 7.0, 16.0, 10.0, 9.0),
            class_2248.method_9541(15.65, 7.55, 7.55, 16.0, 8.45, 8.45),
            class_247.field_1366);

    public BlockDoorbell(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // There is no field_9236 check and no state change, so every click on either side just
        // repeats the sound at volume 1.0 and pitch 0.5.
        world.method_8396(null, pos, class_3417.field_14793.comp_349(), class_3419.field_15245, 1.0f, 0.5f);
        return class_1269.field_5812;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
                                  class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While WATERLOGGED is true, any neighbor change schedules a class_3612.field_15910 tick,
        // using that fluid's method_15789 delay for this world, before super decides the returned
        // state.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Rotate 180° so the button faces the player
        class_2350 facing = context.method_8042()
                .method_10170()
                .method_10170();
        // WATERLOGGED is true only when the fluid already at the clicked position passes
        // method_39360 for class_3612.field_15910; an empty cell or any other fluid gives false.
        return method_9564()
                .method_11657(FACING, facing)
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The four shapes are shared constants, so nothing is built per call; any FACING other
        // than field_11035, field_11034 or field_11039 falls to SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default          -> SHAPE_N;
        };
    }
}
