/*
 * Defines a two-piece block in which HALF marks a lower piece (field_12607) and an upper piece
 * (field_12609) at method_10084() of it, both sharing FACING. Placement first checks for room
 * above, then method_9567 writes the upper piece. method_9558 and method_9559 keep the pair
 * linked, so a piece becomes field_10124 when its partner stops matching. Breaking the upper piece
 * in creative also clears the lower one. The shape and the seed in method_9535 depend only on
 * HALF.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3532;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockCorpsePyre extends class_2248 {

    // Properties
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    // Hitboxes
    private static final class_265 SHAPE_N = class_2248.method_9541(7, 0, 7, 9, 16, 9);
    /**
     * Used for the upper piece. It merges the same box as SHAPE_N with a copy whose second and
     * fifth numbers are raised by 16, covering 0..16 plus 16..32.
     */
    private static final class_265 SHAPE_TOP = class_259.method_1072(
            class_2248.method_9541(7, 0, 7, 9, 16, 9),
            class_2248.method_9541(7, 16, 7, 9, 32, 9),
            class_247.field_1366
    );

    public BlockCorpsePyre(class_4970.class_2251 settings) {
        super(settings);
        // The default state is the lower piece facing field_11043. method_9605 replaces FACING but
        // keeps HALF at field_12607.
        this.method_9590(this.method_9564().method_11657(HALF, class_2756.field_12607).method_11657(FACING, class_2350.field_11043));
    }

    /**
     * Writes the lower piece at pos first, then the upper piece at pos.method_10084(), both with
     * the caller's flags. HALF in the passed state is overwritten each time, so the caller's HALF
     * has no effect.
     */
    public static void placeAt(class_1936 world, class_2680 state, class_2338 pos, int flags) {
        class_2338 blockPos = pos.method_10084();
        world.method_8652(pos, withWaterloggedState(world, pos, state.method_11657(HALF, class_2756.field_12607)), flags);
        world.method_8652(blockPos, withWaterloggedState(world, blockPos, state.method_11657(HALF, class_2756.field_12609)), flags);
    }

    /**
     * States of this block never carry field_12508, because method_9515 registers only FACING and
     * HALF, so they come back unchanged. Any other state gets that property set from
     * world.method_22351(pos).
     */
    public static class_2680 withWaterloggedState(class_4538 world, class_2338 pos, class_2680 state) {
        return state.method_28498(class_2741.field_12508)
                ? state.method_11657(class_2741.field_12508, Boolean.valueOf(world.method_22351(pos)))
                : state;
    }

    /**
     * Acts only when the broken piece is the upper one and method_10074() still holds this block
     * as the lower piece. That lower piece is replaced with field_10382's default state when its
     * fluid is field_15910, otherwise with field_10124's. Breaking a lower piece does nothing
     * here.
     */
    protected static void onBreakInCreative(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2756 doubleBlockHalf = state.method_11654(HALF);
        if (doubleBlockHalf == class_2756.field_12609) {
            class_2338 blockPos = pos.method_10074();
            class_2680 blockState = world.method_8320(blockPos);
            if (blockState.method_27852(state.method_26204()) && blockState.method_11654(HALF) == class_2756.field_12607) {
                class_2680 blockState2 = blockState.method_26227().method_39360(class_3612.field_15910) ? class_2246.field_10382.method_9564() : class_2246.field_10124.method_9564();
                // 35: notify all and skip drops
                world.method_8652(blockPos, blockState2, 35);
                // 2001: block broken event
                world.method_8444(player, 2001, blockPos, class_2248.method_9507(blockState));
            }
        }
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 doubleBlockHalf = state.method_11654(HALF);
        // Java reads the middle test as (half is lower) == (direction is field_11036). So the
        // lower piece reacts to its field_11036 neighbor and the upper piece to its other neighbor
        // on that axis. For example, a lower piece whose field_11036 neighbor is not this block,
        // or is this block but also lower, becomes field_10124.
        if (direction.method_10166() == class_2350.class_2351.field_11052 && doubleBlockHalf == class_2756.field_12607 == (direction == class_2350.field_11036) && (!neighborState.method_27852(this) || neighborState.method_11654(HALF) == doubleBlockHalf)) {
            return class_2246.field_10124.method_9564();
        } else {
            // A lower piece updated from field_11033 that fails method_26184 also becomes
            // field_10124. Every other update defers to super.
            return doubleBlockHalf == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos)
                    ? class_2246.field_10124.method_9564()
                    : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 blockPos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        class_2350 direction = ctx.method_8042().method_10153();
        // Returns null, refusing placement, unless the target's method_10264() is below
        // method_31600() - 1 and the state at method_10084() passes method_26166(ctx). With a
        // limit of 10, a value of 8 passes and 9 fails. FACING is method_10153() of the context
        // direction.
        if (blockPos.method_10264() < (world.method_31600() - 1) && world.method_8320(blockPos.method_10084()).method_26166(ctx)) {
            return this.method_9564()
                    .method_11657(FACING, direction)
                    .method_11657(HALF, class_2756.field_12607);
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        class_2338 blockPos = pos.method_10084();
        class_2350 direction = state.method_11654(FACING);
        // Writes the upper piece with the lower piece's FACING and flag value 3. Apart from
        // placeAt, this is the only code that creates the upper piece.
        world.method_8652(blockPos, this.method_9564().method_11657(HALF, class_2756.field_12609).method_11657(FACING, direction), 3);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Lower pieces defer to super. An upper piece is valid only while method_10074() holds
        // this block as field_12607.
        if (state.method_11654(HALF) != class_2756.field_12609) {
            return super.method_9558(state, world, pos);
        } else {
            class_2680 blockState = world.method_8320(pos.method_10074());
            return blockState.method_27852(this) && blockState.method_11654(HALF) == class_2756.field_12607;
        }
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, class_1799 itemStack) {
        super.method_9556(world, player, pos, class_2246.field_10124.method_9564(), blockEntity, itemStack);
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // This branch runs only when field_9236 is false. Players for whom method_7337 is true go
        // through onBreakInCreative; others trigger method_9511 with a null block entity and their
        // method_6047() stack. super runs afterwards in every case.
        if (!world.field_9236) {
            if (player.method_7337()) {
                onBreakInCreative(world, pos, state, player);
            } else {
                method_9511(state, world, pos, null, player, player.method_6047());
            }
        }
        super.method_9576(world, pos, state, player);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isLower = state.method_11654(HALF) == class_2756.field_12607;
        class_265 shape;

        // FACING never changes the result. All four listed constants take the same branch, which
        // gives SHAPE_N for the lower piece and SHAPE_TOP for the upper, and any other value gets
        // SHAPE_N.
        switch(facing) {
            case field_11034, field_11035, field_11039, field_11043:
                shape = isLower ? SHAPE_N : SHAPE_TOP;
                break;
            default:
                shape = SHAPE_N;
                break;
        }

        return shape;
    }

    public long method_9535(class_2680 state, class_2338 pos) {
        // The first and third arguments come from pos itself. The second comes from
        // pos.method_10087(0) for the lower piece and pos.method_10087(1) for the upper, so only
        // that middle value depends on HALF.
        return class_3532.method_15371(pos.method_10263(), pos.method_10087(state.method_11654(HALF) == class_2756.field_12607 ? 0 : 1).method_10264(), pos.method_10260());
    }

}
