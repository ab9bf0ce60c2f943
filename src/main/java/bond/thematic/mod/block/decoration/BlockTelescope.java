/*
 * Defines a horizontally facing decorative block that turns to face the player who places it. Its
 * outline is a short post with a tube across it, sitting mostly above the block's own cell. FACING
 * is set at placement and later picks one of four two-box shapes that are built once.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockTelescope extends class_2248 {
    /**
     * The only property, so this block cannot hold water.
     */
    public static final class_2753 FACING = class_2741.field_12481;

    public BlockTelescope(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns reverse the player's horizontal facing, so placing while looking
        // east gives a block facing west.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    /**
     * A centred post from y 15.2 to 20.2 joined with a 4-unit-wide tube from y 19.6 to 23.6 along
     * z. Nearly all of it is above y 16, the top of the cell, and the tube passes both z faces.
     */
    private static final class_265 SHAPE_N = class_259.method_1072(
            class_2248.method_9541(6.45, 15.2, 6.45, 9.55, 20.2, 9.55),
            class_2248.method_9541(6, 19.6, -2.8, 10, 23.6, 18.2),
            class_247.field_1366);

    /**
     * The post box is the same in all four shapes; east and west only move the tube onto the x
     * axis.
     */
    private static final class_265 SHAPE_E = class_259.method_1072(
            class_2248.method_9541(6.45, 15.2, 6.45, 9.55, 20.2, 9.55),
            class_2248.method_9541(-2.2, 19.6, 6, 18.8, 23.6, 10),
            class_247.field_1366);

    private static final class_265 SHAPE_S = class_259.method_1072(
            class_2248.method_9541(6.45, 15.2, 6.45, 9.55, 20.2, 9.55),
            class_2248.method_9541(6, 19.6, -2.2, 10, 23.6, 18.8),
            class_247.field_1366);

    private static final class_265 SHAPE_W = class_259.method_1072(
            class_2248.method_9541(6.45, 15.2, 6.45, 9.55, 20.2, 9.55),
            class_2248.method_9541(-2.8, 19.6, 6, 18.2, 23.6, 10),
            class_247.field_1366);

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            default -> SHAPE_N;
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
        };
    }
}
