/*
 * Defines a two-block-tall booth made of a lower and an upper half that share a facing and an
 * open/closed flag kept in its block state. Placement writes the lower half, then method_9567 adds
 * the upper half one position up. Player interaction in method_9534 flips OPEN on both halves and
 * plays a sound. Neighbour updates in method_9559 copy FACING and OPEN between the halves and turn
 * a half whose partner is gone into field_10124's default state. Removing one half therefore
 * cascades to the other. The outline returned for each state is chosen from the precomputed shapes
 * by half, OPEN and FACING.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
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
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2769;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

/**
 * Every booth state carries only the three properties FACING, HALF and OPEN.
 */
public class BlockPhoneBooth extends class_2248 {
    /**
     * FACING picks the shape set, HALF tells which of the two stacked blocks a state is, and OPEN
     * selects between open and closed outlines; all three are kept equal across both halves.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2746 OPEN = class_2741.field_12537;

    /**
     * Lower open outlines for each facing: three wall boxes reaching 2.5 units past the 0–16 cell
     * on three sides, with the fourth side left clear. Each stream is folded pairwise with
     * class_259.method_1072 under class_247.field_1366, and .get() cannot throw because every
     * stream holds boxes.
     */
    private static final class_265 SHAPE_N = Stream.of(
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 16.0),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 16.0),
            method_9541(-2.5, 0.0, 16.0, 18.5, 16.0, 18.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_E = Stream.of(
            method_9541(0.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(0.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 18.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_S = Stream.of(
            method_9541(16.0, 0.0, 0.0, 18.5, 16.0, 18.5),
            method_9541(-2.5, 0.0, 0.0, 0.0, 16.0, 18.5),
            method_9541(-2.5, 0.0, -2.5, 18.5, 16.0, 0.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_W = Stream.of(
            method_9541(-2.5, 0.0, -2.5, 16.0, 16.0, 0.0),
            method_9541(-2.5, 0.0, 16.0, 16.0, 16.0, 18.5),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 18.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Upper open outlines include the booth's side walls (y 0–16), a frame band at y 16–18.5 and
     * roof boxes up to y 22, so the upper half's shape covers its own cell plus the roof.
     */
    private static final class_265 SHAPE_N_TOP = Stream.of(
            method_9541(16.0, 16.0, -2.5, 18.5, 18.5, 18.5),
            method_9541(-2.5, 18.5, -1.59, 18.5, 21.0, 1.0),
            method_9541(-2.5, 18.5, 15.0, 18.5, 21.0, 17.5),
            method_9541(-2.5, 18.5, 1.0, 18.5, 22.0, 15.0),
            method_9541(-2.5, 16.0, -2.5, 0.0, 18.5, 18.5),
            method_9541(16.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(-2.5, 0.0, 16.0, 0.0, 16.0, 18.5),
            method_9541(0.0, 0.0, 16.0, 16.0, 16.0, 18.0),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 0.0),
            method_9541(16.0, 0.0, 0.0, 18.0, 16.0, 16.0),
            method_9541(-2.0, 0.0, 0.0, 0.0, 16.0, 16.0),
            method_9541(0.0, 16.0, 16.0, 16.0, 18.5, 18.5),
            method_9541(0.0, 16.0, -2.5, 16.0, 18.5, 0.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_E_TOP = Stream.of(
            method_9541(-2.5, 16.0, 16.0, 18.5, 18.5, 18.5),
            method_9541(15.0, 18.5, -2.5, 17.5, 21.0, 18.5),
            method_9541(-1.5, 18.5, -2.5, 1.0, 21.0, 18.5),
            method_9541(1.0, 18.5, -2.5, 15.0, 22.0, 18.5),
            method_9541(-2.5, 16.0, -2.5, 18.5, 18.5, 0.0),
            method_9541(-2.5, 0.0, 16.0, 0.0, 16.0, 18.5),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 0.0),
            method_9541(-2.0, 0.0, 0.0, 0.0, 16.0, 16.0),
            method_9541(16.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(0.0, 0.0, 16.0, 16.0, 16.0, 18.0),
            method_9541(0.0, 0.0, -2.0, 16.0, 16.0, 0.0),
            method_9541(-2.5, 16.0, 0.0, 0.0, 18.5, 16.0),
            method_9541(16.0, 16.0, 0.0, 18.5, 18.5, 16.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_S_TOP = Stream.of(
            method_9541(-2.5, 16.0, -2.5, 0.0, 18.5, 18.5),
            method_9541(-2.5, 18.5, 15.0, 18.5, 21.0, 17.5),
            method_9541(-2.5, 18.5, -1.5, 18.5, 21.0, 1.0),
            method_9541(-2.5, 18.5, 1.0, 18.5, 22.0, 15.0),
            method_9541(16.0, 16.0, -2.5, 18.5, 18.5, 18.5),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 0.0),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(0.0, 0.0, -2.0, 16.0, 16.0, 0.0),
            method_9541(-2.5, 0.0, 16.0, 0.0, 16.0, 18.5),
            method_9541(16.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(-2.0, 0.0, 0.0, 0.0, 16.0, 16.0),
            method_9541(16.0, 0.0, 0.0, 18.0, 16.0, 16.0),
            method_9541(0.0, 16.0, -2.5, 16.0, 18.5, 0.0),
            method_9541(0.0, 16.0, 16.0, 16.0, 18.5, 18.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_W_TOP = Stream.of(
            method_9541(-2.5, 16.0, -2.5, 18.5, 18.5, 0.0),
            method_9541(-1.5, 18.5, -2.5, 1.0, 21.0, 18.5),
            method_9541(15.0, 18.5, -2.5, 17.5, 21.0, 18.5),
            method_9541(1.0, 18.5, -2.5, 15.0, 22.0, 18.5),
            method_9541(-2.5, 16.0, 16.0, 18.5, 18.5, 18.5),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(16.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(16.0, 0.0, 0.0, 18.0, 16.0, 16.0),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 0.0),
            method_9541(-2.5, 0.0, 16.0, 0.0, 16.0, 18.5),
            method_9541(0.0, 0.0, -2.0, 16.0, 16.0, 0.0),
            method_9541(0.0, 0.0, 16.0, 16.0, 16.0, 18.0),
            method_9541(16.0, 16.0, 0.0, 18.5, 18.5, 16.0),
            method_9541(-2.5, 16.0, 0.0, 0.0, 18.5, 16.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The closed upper variants match the open ones except for an added panel that closes the side
     * left clear in the open shape, for example the 0–16 by −2–0 box for SHAPE_N_TOP_CLOSED. There
     * is no S or W variant, so method_9530 reuses these two for all four facings.
     */
    private static final class_265 SHAPE_N_TOP_CLOSED = Stream.of(
            method_9541(16.0, 16.0, -2.5, 18.5, 18.5, 18.5),
            method_9541(-2.5, 18.5, -1.5, 18.5, 21.0, 1.0),
            method_9541(-2.5, 18.5, 15.0, 18.5, 21.0, 17.5),
            method_9541(-2.5, 18.5, 1.0, 18.5, 22.0, 15.0),
            method_9541(-2.5, 16.0, -2.5, 0.0, 18.5, 18.5),
            method_9541(16.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(-2.5, 0.0, 16.0, 0.0, 16.0, 18.5),
            method_9541(0.0, 0.0, 16.0, 16.0, 16.0, 18.0),
            method_9541(0.0, 0.0, -2.0, 16.0, 16.0, 0.0),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 0.0),
            method_9541(16.0, 0.0, 0.0, 18.0, 16.0, 16.0),
            method_9541(-2.0, 0.0, 0.0, 0.0, 16.0, 16.0),
            method_9541(0.0, 16.0, 16.0, 16.0, 18.5, 18.5),
            method_9541(0.0, 16.0, -2.5, 16.0, 18.5, 0.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_E_TOP_CLOSED = Stream.of(
            method_9541(-2.5, 16.0, 16.0, 18.5, 18.5, 18.5),
            method_9541(15.0, 18.5, -2.5, 17.5, 21.0, 18.5),
            method_9541(-1.5, 18.5, -2.5, 1.0, 21.0, 18.5),
            method_9541(1.0, 18.5, -2.5, 15.0, 22.0, 18.5),
            method_9541(-2.5, 16.0, -2.5, 18.5, 18.5, 0.0),
            method_9541(-2.5, 0.0, 16.0, 0.0, 16.0, 18.5),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 0.0),
            method_9541(-2.0, 0.0, 0.0, 0.0, 16.0, 16.0),
            method_9541(16.0, 0.0, 0.0, 18.0, 16.0, 16.0),
            method_9541(16.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(0.0, 0.0, 16.0, 16.0, 16.0, 18.0),
            method_9541(0.0, 0.0, -2.0, 16.0, 16.0, 0.0),
            method_9541(-2.5, 16.0, 0.0, 0.0, 18.5, 16.0),
            method_9541(16.0, 16.0, 0.0, 18.5, 18.5, 16.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Walls on all four sides, so this single closed lower shape serves every facing.
     */
    private static final class_265 SHAPE_BOTTOM_CLOSED = Stream.of(
            method_9541(16.0, 0.0, 0.0, 18.0, 16.0, 16.0),
            method_9541(-2.0, 0.0, 0.0, 0.0, 16.0, 16.0),
            method_9541(16.0, 0.0, -2.5, 18.5, 16.0, 0.0),
            method_9541(-2.5, 0.0, -2.5, 0.0, 16.0, 0.0),
            method_9541(-2.5, 0.0, 16.0, 0.0, 16.0, 18.5),
            method_9541(16.0, 0.0, 16.0, 18.5, 16.0, 18.5),
            method_9541(0.0, 0.0, 16.0, 16.0, 16.0, 18.0),
            method_9541(0.0, 0.0, -2.0, 16.0, 16.0, 0.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Sets the default state: lower half, field_11043 facing, open. method_9605 overrides FACING
     * from the placement context.
     */
    public BlockPhoneBooth(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564()
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(OPEN, true)
        );
    }

    /**
     * Writes both halves at once, lower at pos and upper one position up, with the same flags. Any
     * HALF already in state is overwritten for each half.
     */
    public static void placeAt(class_1936 world, class_2680 state, class_2338 pos, int flags) {
        class_2338 blockPos = pos.method_10084();
        world.method_8652(pos, withWaterloggedState(world, pos, state.method_11657(HALF, class_2756.field_12607)), flags);
        world.method_8652(blockPos, withWaterloggedState(world, blockPos, state.method_11657(HALF, class_2756.field_12609)), flags);
    }

    /**
     * Sets field_12508 from world.method_22351(pos) only when the state has that property. Booth
     * states register just FACING, HALF and OPEN in method_9515, so booth states come back
     * unchanged.
     */
    public static class_2680 withWaterloggedState(class_4538 world, class_2338 pos, class_2680 state) {
        return state.method_28498(class_2741.field_12508) ? state.method_11657(class_2741.field_12508, world.method_22351(pos)) : state;
    }

    /**
     * Only acts when the broken half is the upper one and the block below is this block's lower
     * half. That lower half is replaced by field_10382's default state if its fluid is
     * field_15910, else by field_10124's. The world event is then fired with the old lower state's
     * raw id, so the lower half goes without a drop path.
     */
    protected static void onBreakInCreative(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2756 doubleBlockHalf = state.method_11654(HALF);
        if (doubleBlockHalf == class_2756.field_12609) {
            class_2338 blockPos = pos.method_10074();
            class_2680 blockState = world.method_8320(blockPos);
            if (blockState.method_27852(state.method_26204()) && blockState.method_11654(HALF) == class_2756.field_12607) {
                class_2680 blockState2 = blockState.method_26227().method_39360(class_3612.field_15910) ? class_2246.field_10382.method_9564() : class_2246.field_10124.method_9564();
                world.method_8652(blockPos, blockState2, 35);
                world.method_8444(player, 2001, blockPos, class_2248.method_9507(blockState));
            }
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // When field_9236 is set, the method returns at once without toggling, so the state
        // change, sound and event below happen only on the other side.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // method_28493 flips OPEN, so a closed booth opens and an open one closes.
        state = state.method_28493(OPEN);
        world.method_8652(pos, state, 10);

        class_2756 half = state.method_11654(HALF);
        // The partner is one position up from a lower half and one down from an upper half.
        class_2338 otherHalfPos = half == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 otherHalfState = world.method_8320(otherHalfPos);

        // Identity check on the block: if the partner was replaced by something else, only this
        // half is toggled.
        if (otherHalfState.method_26204() == this) {
            world.method_8652(otherHalfPos, otherHalfState.method_11657(OPEN, state.method_11654(OPEN)), 10);
        }

        boolean isOpen = state.method_11654(OPEN);
        // The sound is chosen by the new OPEN value. The pitch is 0.9 plus a tenth of a random
        // float, e.g. 0.5 gives 0.95.
        world.method_8396(null, pos, isOpen ? class_3417.field_14567 : class_3417.field_14819, class_3419.field_15245, 1.0F,
                world.method_8409().method_43057() * 0.1F + 0.9F);

        world.method_33596(player, isOpen ? class_5712.field_28168 : class_5712.field_28169, pos);
        return class_1269.field_5812;
    }

    /**
     * Registers the only three properties; any state lookup of another property such as
     * field_12508 is absent for this block.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF, OPEN);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 doubleBlockHalf = state.method_11654(HALF);
        // Java groups this as (lower == (direction == field_11036)). The branch is taken for a
        // lower half updated from field_11036 or an upper half updated from the other vertical
        // direction, i.e. exactly the update coming from its partner.
        if (direction.method_10166() == class_2350.class_2351.field_11052 && doubleBlockHalf == class_2756.field_12607 == (direction == class_2350.field_11036)) {
            // If the partner is still this block with the opposite HALF, its FACING and OPEN are
            // copied so the halves stay matched. Otherwise this half becomes field_10124's default
            // state. Example: the upper half disappears, the lower half is updated from
            // field_11036, the neighbour is no longer this block, and the lower half is removed
            // too.
            return neighborState.method_27852(this) && neighborState.method_11654(HALF) != doubleBlockHalf ?
                    state.method_11657(FACING, neighborState.method_11654(FACING))
                            .method_11657(OPEN, neighborState.method_11654(OPEN))
                    : class_2246.field_10124.method_9564();
        } else {
            // A lower half updated from field_11033 that fails method_26184 is also removed. Every
            // other update goes to super.
            return doubleBlockHalf == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos) ?
                    class_2246.field_10124.method_9564() :
                    super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 ctx) {
        // FACING is set to the opposite of ctx.method_8042(). Placement is refused with null when
        // the upper cell fails method_26166 or lies at or above world.method_31600() - 1. For
        // example, with 320 returned, y 318 passes and y 319 does not.
        class_2338 blockPos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        class_2350 direction = ctx.method_8042().method_10153();

        if (blockPos.method_10264() < world.method_31600() - 1 && world.method_8320(blockPos.method_10084()).method_26166(ctx)) {
            return this.method_9564()
                    .method_11657(FACING, direction)
                    .method_11657(HALF, class_2756.field_12607)
                    .method_11657(OPEN, true);
        } else {
            return null;
        }
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        // Fills the cell above with the upper half using the placed FACING and OPEN set to true,
        // with flags 3. The lower state itself is not changed here.
        class_2338 blockPos = pos.method_10084();
        class_2350 direction = state.method_11654(FACING);
        boolean isOpen = state.method_11654(OPEN);
        world.method_8652(blockPos, this.method_9564().method_11657(HALF, class_2756.field_12609).method_11657(FACING, direction).method_11657(OPEN, true), 3);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // A lower half defers to super. An upper half stands only while directly above this
        // block's lower half, so a stray upper half is never valid on its own.
        if (state.method_11654(HALF) != class_2756.field_12609) {
            return super.method_9558(state, world, pos);
        } else {
            class_2680 blockState = world.method_8320(pos.method_10074());
            return blockState.method_27852(this) && blockState.method_11654(HALF) == class_2756.field_12607;
        }
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // On the non-field_9236 side, a player for whom method_7337() holds takes the
        // onBreakInCreative path. Any other player triggers method_9511 with no block entity and
        // their method_6047() stack. super runs in both cases and on both sides.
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
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, class_1799 tool) {
        // super receives field_10124's default state instead of the broken booth state; world,
        // player, pos, blockEntity and tool pass through unchanged.
        super.method_9556(world, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Example: a lower, open state facing field_11035 returns SHAPE_S. A closed upper state
        // facing field_11039 returns SHAPE_E_TOP_CLOSED. Any facing not listed, including
        // field_11043, falls to the N shapes.
        class_2350 facing = state.method_11654(FACING);
        boolean isLower = state.method_11654(HALF) == class_2756.field_12607;
        boolean isOpen = state.method_11654(OPEN);

        if (isLower) {
            if (isOpen) {
                return switch (facing) {
                    case field_11035 -> SHAPE_S;
                    case field_11039 -> SHAPE_W;
                    case field_11034 -> SHAPE_E;
                    default -> SHAPE_N;
                };
            } else {
                return SHAPE_BOTTOM_CLOSED;
            }
        } else {
            if (isOpen) {
                return switch (facing) {
                    case field_11035 -> SHAPE_S_TOP;
                    case field_11039 -> SHAPE_W_TOP;
                    case field_11034 -> SHAPE_E_TOP;
                    default -> SHAPE_N_TOP;
                };
            } else {
                return switch (facing) {
                    case field_11039, field_11034 -> SHAPE_E_TOP_CLOSED;
                    default -> SHAPE_N_TOP_CLOSED;
                };
            }
        }
    }

    // Both halves share the render seed of the lower half's position.
    public long method_9535(class_2680 state, class_2338 pos) {
        // Example: an upper half at y 65 uses y 64, the same seed as its lower half, while x and z
        // are taken unchanged.
        return class_3532.method_15371(pos.method_10263(), pos.method_10087(state.method_11654(HALF) == class_2756.field_12607 ? 0 : 1).method_10264(), pos.method_10260());
    }
}
