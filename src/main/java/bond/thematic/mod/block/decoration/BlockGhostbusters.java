/*
 * A decorative block backed by a block entity that faces the player who places it, with an outline
 * reaching about three blocks up and out from its own cell. Placement sets only the facing, and
 * there is no waterlogging. The outline method picks one of four shapes built when the class
 * loads, and a block entity is created for each placed block.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityGhostbusters;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockGhostbusters extends class_2237 implements class_2343 {
    public static final class_2753 FACING = class_2741.field_12481;

    public BlockGhostbusters(class_4970.class_2251 fabricBlockSettings) {
        // Marks the settings non-opaque before passing them up, because the block does not fill
        // its cell.
        super(fabricBlockSettings.method_22488());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // two clockwise turns, so the block faces the placing player
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Renders from the block model, since the block-with-entity base would otherwise render no
        // model.
        return class_2464.field_11456;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        switch (state.method_11654(FACING)) {
            case field_11035: return SHAPE_S;
            case field_11039: return SHAPE_W;
            case field_11034: return SHAPE_E;
            default: return SHAPE_N;
        }
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed block gets a new entity holding its position and state.
        return new BlockEntityGhostbusters(pos, state);
    }

    /**
     * North outline: a box 32 pixels tall that starts just past z 16 and reaches z 46.4, nearly
     * three blocks out, plus a thin bar at y 46 to 48 running from z 0 to 45.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(6.5, 0, 16.1, 11.5, 32,46.4),
            class_2248.method_9541(8, 46, 0, 10, 48,45)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The east shape extends toward negative x, with its tall box running from x -30.4 to -0.1.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(-30.4, 0, 6.5, -0.1, 32, 11.5),
            class_2248.method_9541(-29, 46, 8, 16, 48, 10)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(4.5, 0, -14.4, 9.5, 32, -0.1),
            class_2248.method_9541(6, 46, -13, 8, 48, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(16.1, 0, 4.5, 46.4, 32, 9.5),
            class_2248.method_9541(0, 46, 6, 45, 48, 8)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
}
