/*
 * Implements a two-cell-high container block in which HALF marks a lower and an upper cell, each
 * with its own BlockEntityTrashCan. Its outline shapes reach past its own cell over a footprint
 * three cells wide and two deep. Placement takes two steps: method_9605 returns a lower-half state
 * only if the cell above is in range and replaceable, and then method_9567 writes the matching
 * upper half. method_9559 and method_9558 keep the pair together, turning a half into the removal
 * state once its partner is gone. Breaking goes through method_9576 and method_9556, and
 * method_9536 passes a trash can's contents to class_1264.method_5451 when another block replaces
 * it.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityTrashCan;

import java.util.stream.Stream;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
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
import net.minecraft.class_3532;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockDumpster extends class_2237 {

    // ── Properties ────────────────────────────────────────────────────────────

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 OPEN   = class_2741.field_12537;
    /**
     * HALF tells the stacked cells apart: field_12607 marks the lower cell and field_12609 the
     * upper one, one cell up, as placeAt and method_9567 write them.
     */
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    // ── Voxel shapes ─────────────────────────────────────────────────────────
    // Lower half, one shape per facing.

    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(  0.0,  0.0,  0.0, 16.0, 16.0, 16.0),
            class_2248.method_9541( 16.0,  0.0,  0.0, 32.0, 16.0, 16.0),
            class_2248.method_9541(-16.0,  0.0,  0.0,  0.0, 16.0, 16.0),
            class_2248.method_9541(-16.0,  0.0, 16.0,  0.0, 16.0, 32.0),
            class_2248.method_9541(  0.0,  0.0, 16.0, 16.0, 16.0, 32.0),
            class_2248.method_9541( 16.0,  0.0, 16.0, 32.0, 16.0, 32.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Each lower shape folds six full cubes into one with class_259.method_1072; the .get() cannot
     * throw because every stream here is non-empty. This one covers x −16..32 and z −16..16, while
     * SHAPE_N covers x −16..32 and z 0..32.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(  0.0,  0.0, -16.0, 16.0, 16.0,  0.0),
            class_2248.method_9541( 16.0,  0.0, -16.0, 32.0, 16.0,  0.0),
            class_2248.method_9541(-16.0,  0.0, -16.0,  0.0, 16.0,  0.0),
            class_2248.method_9541(-16.0,  0.0,   0.0,  0.0, 16.0, 16.0),
            class_2248.method_9541(  0.0,  0.0,   0.0, 16.0, 16.0, 16.0),
            class_2248.method_9541( 16.0,  0.0,   0.0, 32.0, 16.0, 16.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Here the long side runs along z: x −16..16 and z −16..32.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(-16.0,  0.0, -16.0,  0.0, 16.0,  0.0),
            class_2248.method_9541(  0.0,  0.0, -16.0, 16.0, 16.0,  0.0),
            class_2248.method_9541(-16.0,  0.0,   0.0,  0.0, 16.0, 16.0),
            class_2248.method_9541(  0.0,  0.0,   0.0, 16.0, 16.0, 16.0),
            class_2248.method_9541(-16.0,  0.0,  16.0,  0.0, 16.0, 32.0),
            class_2248.method_9541(  0.0,  0.0,  16.0, 16.0, 16.0, 32.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Mirror of SHAPE_E across x, covering x 0..32 and z −16..32.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(  0.0,  0.0, -16.0, 16.0, 16.0,  0.0),
            class_2248.method_9541( 16.0,  0.0, -16.0, 32.0, 16.0,  0.0),
            class_2248.method_9541(  0.0,  0.0,   0.0, 16.0, 16.0, 16.0),
            class_2248.method_9541( 16.0,  0.0,   0.0, 32.0, 16.0, 16.0),
            class_2248.method_9541(  0.0,  0.0,  16.0, 16.0, 16.0, 32.0),
            class_2248.method_9541( 16.0,  0.0,  16.0, 32.0, 16.0, 32.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // ── Upper half, one shape per facing ─────────────────────────────────────

    private static final class_265 SHAPE_N_TOP = Stream.of(
            class_2248.method_9541(  0.0,  0.0,  8.0, 16.0, 12.0, 16.0),
            class_2248.method_9541( 16.0,  0.0,  8.0, 32.0, 12.0, 16.0),
            class_2248.method_9541(-16.0,  0.0,  8.0,  0.0, 12.0, 16.0),
            class_2248.method_9541(-16.0,  0.0,  0.0,  0.0,  8.0,  8.0),
            class_2248.method_9541(  0.0,  0.0,  0.0, 16.0,  8.0,  8.0),
            class_2248.method_9541( 16.0,  0.0,  0.0, 32.0,  8.0,  8.0),
            class_2248.method_9541(-16.0,  4.75,  2.0,  0.0,  5.45, 16.0),
            class_2248.method_9541(-16.0,  5.45,  3.25, 0.0,  6.2, 16.0),
            class_2248.method_9541( 16.0,  4.75,  2.0, 32.0,  5.45, 16.0),
            class_2248.method_9541( 16.0,  5.45,  3.25, 32.0,  6.2, 16.0),
            class_2248.method_9541(-16.0,  0.0, 16.0,  0.0, 16.0, 32.0),
            class_2248.method_9541(  0.0,  0.0, 16.0, 16.0, 16.0, 32.0),
            class_2248.method_9541( 16.0,  0.0, 16.0, 32.0, 16.0, 32.0),
            class_2248.method_9541( 16.0, 16.0, 24.0, 32.0, 18.0, 32.0),
            class_2248.method_9541(  0.0, 16.0, 24.0, 16.0, 18.0, 32.0),
            class_2248.method_9541(-16.0, 16.0, 24.0,  0.0, 18.0, 32.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Each top shape has a full-height row with a 2-unit strip at y 16..18 over half of it, a body
     * that steps down from height 12 to 8, and two thin ledges at y 4.75..6.2 over the outer cells
     * only. Here the full row is z −16..0 with the strip over z −16..−8, the body is 12 high on z
     * 0..8 and 8 high on z 8..16, and the ledges reach z 14 and 12.75.
     */
    private static final class_265 SHAPE_S_TOP = Stream.of(
            class_2248.method_9541(  0.0,  0.0,  0.0, 16.0, 12.0,  8.0),
            class_2248.method_9541( 16.0,  0.0,  0.0, 32.0, 12.0,  8.0),
            class_2248.method_9541(-16.0,  0.0,  0.0,  0.0, 12.0,  8.0),
            class_2248.method_9541(-16.0,  0.0,  8.0,  0.0,  8.0, 16.0),
            class_2248.method_9541(  0.0,  0.0,  8.0, 16.0,  8.0, 16.0),
            class_2248.method_9541( 16.0,  0.0,  8.0, 32.0,  8.0, 16.0),
            class_2248.method_9541(-16.0,  4.75,  0.0,  0.0, 5.45, 14.0),
            class_2248.method_9541(-16.0,  5.45,  0.0, 0.0, 6.2, 12.75),
            class_2248.method_9541( 16.0,  4.75,  0.0, 32.0, 5.45, 14.0),
            class_2248.method_9541( 16.0,  5.45,  0.0, 32.0, 6.2, 12.75),
            class_2248.method_9541(-16.0,  0.0,-16.0,  0.0, 16.0,  0.0),
            class_2248.method_9541(  0.0,  0.0,-16.0, 16.0, 16.0,  0.0),
            class_2248.method_9541( 16.0,  0.0,-16.0, 32.0, 16.0,  0.0),
            class_2248.method_9541( 16.0, 16.0,-16.0, 32.0, 18.0, -8.0),
            class_2248.method_9541(  0.0, 16.0,-16.0, 16.0, 18.0, -8.0),
            class_2248.method_9541(-16.0, 16.0,-16.0,  0.0, 18.0, -8.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The same layout turned along x: the full-height row is x −16..0 with the strip at x −16..−8,
     * the body is 12 high on x 0..8 and 8 high on x 8..16, and the ledges lie over the z −16..0
     * and 16..32 cells.
     */
    private static final class_265 SHAPE_E_TOP = Stream.of(
            class_2248.method_9541( 0.0, 0.0,  0.0,  8.0, 12.0, 16.0),
            class_2248.method_9541( 0.0, 0.0, 16.0,  8.0, 12.0, 32.0),
            class_2248.method_9541( 0.0, 0.0,-16.0,  8.0, 12.0,  0.0),
            class_2248.method_9541( 8.0, 0.0,-16.0, 16.0,  8.0,  0.0),
            class_2248.method_9541( 8.0, 0.0,  0.0, 16.0,  8.0, 16.0),
            class_2248.method_9541( 8.0, 0.0, 16.0, 16.0,  8.0, 32.0),
            class_2248.method_9541( 0.0,  4.75, -16.0, 14.0, 5.45,  0.0),
            class_2248.method_9541( 0.0,  5.45, -16.0, 12.75, 6.2,  0.0),
            class_2248.method_9541( 0.0,  4.75,  16.0, 14.0, 5.45, 32.0),
            class_2248.method_9541( 0.0,  5.45,  16.0, 12.75, 6.2, 32.0),
            class_2248.method_9541(-16.0,  0.0, -16.0,   0.0, 16.0,  0.0),
            class_2248.method_9541(-16.0,  0.0,   0.0,   0.0, 16.0, 16.0),
            class_2248.method_9541(-16.0,  0.0,  16.0,   0.0, 16.0, 32.0),
            class_2248.method_9541(-16.0, 16.0,  16.0, -8.0, 18.0, 32.0),
            class_2248.method_9541(-16.0, 16.0,  0.0, -8.0, 18.0, 16.0),
            class_2248.method_9541(-16.0, 16.0, -16.0, -8.0, 18.0,  0.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Mirror of SHAPE_E_TOP: the full-height row is x 16..32 with the strip at x 24..32, the body
     * is 12 high on x 8..16 and 8 high on x 0..8, and the ledges start at x 2 and 3.25.
     */
    private static final class_265 SHAPE_W_TOP = Stream.of(
            class_2248.method_9541( 8.0, 0.0,  0.0, 16.0, 12.0, 16.0),
            class_2248.method_9541( 8.0, 0.0, 16.0, 16.0, 12.0, 32.0),
            class_2248.method_9541( 8.0, 0.0,-16.0, 16.0, 12.0,  0.0),
            class_2248.method_9541( 0.0, 0.0,-16.0,  8.0,  8.0,  0.0),
            class_2248.method_9541( 0.0, 0.0,  0.0,  8.0,  8.0, 16.0),
            class_2248.method_9541( 0.0, 0.0, 16.0,  8.0,  8.0, 32.0),
            class_2248.method_9541( 2.0,  4.75, -16.0, 16.0, 5.45,  0.0),
            class_2248.method_9541(3.25,  5.45, -16.0, 16.0, 6.2,  0.0),
            class_2248.method_9541( 2.0,  4.75,  16.0, 16.0, 5.45, 32.0),
            class_2248.method_9541(3.25,  5.45,  16.0, 16.0, 6.2, 32.0),
            class_2248.method_9541( 16.0,  0.0,-16.0, 32.0, 16.0,  0.0),
            class_2248.method_9541( 16.0,  0.0,  0.0, 32.0, 16.0, 16.0),
            class_2248.method_9541( 16.0,  0.0, 16.0, 32.0, 16.0, 32.0),
            class_2248.method_9541( 24.0, 16.0, 16.0, 32.0, 18.0, 32.0),
            class_2248.method_9541( 24.0, 16.0,  0.0, 32.0, 18.0, 16.0),
            class_2248.method_9541( 24.0, 16.0,-16.0, 32.0, 18.0,  0.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // ── Constructor ───────────────────────────────────────────────────────────

    public BlockDumpster(class_4970.class_2251 settings) {
        super(settings);
        // The default state is a lower half facing field_11043 with OPEN false. method_9605 and
        // method_9567 both build on it and never set OPEN, so new blocks start with OPEN false.
        method_9590(method_9564()
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(OPEN, false));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Writes a whole pair at once, with the same flags for both writes. The given state goes in as
     * the lower half at pos and as the upper half at method_10084(), each passed through
     * withWaterloggedState; FACING and OPEN are copied unchanged.
     */
    public static void placeAt(class_1936 world, class_2680 state, class_2338 pos, int flags) {
        class_2338 upperPos = pos.method_10084();
        world.method_8652(pos,
                withWaterloggedState(world, pos, state.method_11657(HALF, class_2756.field_12607)), flags);
        world.method_8652(upperPos,
                withWaterloggedState(world, upperPos, state.method_11657(HALF, class_2756.field_12609)), flags);
    }

    public static class_2680 withWaterloggedState(class_4538 world, class_2338 pos, class_2680 state) {
        // A state that lacks class_2741.field_12508 comes back as given; one that has it gets the
        // property set from world.method_22351 at pos.
        return state.method_28498(class_2741.field_12508)
                ? state.method_11657(class_2741.field_12508, world.method_22351(pos))
                : state;
    }

    protected static void onBreakInCreative(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2756 half = state.method_11654(HALF);
        // Only breaking the upper half does anything here. The lower cell is replaced only if it
        // still holds this block's lower half. It becomes class_2246.field_10382's default state
        // when its fluid is class_3612.field_15910, and otherwise the same removal state that
        // method_9559 returns.
        if (half == class_2756.field_12609) {
            class_2338 lowerPos = pos.method_10074();
            class_2680 lowerState = world.method_8320(lowerPos);
            if (lowerState.method_27852(state.method_26204()) && lowerState.method_11654(HALF) == class_2756.field_12607) {
                class_2680 matchState = lowerState.method_26227().method_39360(class_3612.field_15910)
                        ? class_2246.field_10382.method_9564() : class_2246.field_10124.method_9564();
                world.method_8652(lowerPos, matchState, 35);
                world.method_8444(player, 2001, lowerPos, class_2248.method_9507(lowerState));
            }
        }
    }

    @Override
    public long method_9535(class_2680 state, class_2338 pos) {
        // Both halves pass the lower cell's position to class_3532.method_15371, so they give the
        // same value: an upper half at y 65 shifts down by one to 64, matching its lower half at
        // 64.
        return class_3532.method_15371(pos.method_10263(), pos.method_10087(state.method_11654(HALF) == class_2756.field_12607 ? 0 : 1).method_10264(), pos.method_10260());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isLower = state.method_11654(HALF) == class_2756.field_12607;
        // The lower or top shape is chosen by facing; any facing outside the four cases gets
        // SHAPE_N, even for an upper half.
        return switch (facing) {
            case field_11043 -> isLower ? SHAPE_N : SHAPE_N_TOP;
            case field_11035 -> isLower ? SHAPE_S : SHAPE_S_TOP;
            case field_11039 -> isLower ? SHAPE_W : SHAPE_W_TOP;
            case field_11034 -> isLower ? SHAPE_E : SHAPE_E_TOP;
            default          -> SHAPE_N;
        };
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // There is no HALF check, so every cell of the block, lower or upper, gets its own
        // BlockEntityTrashCan.
        return new BlockEntityTrashCan(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // The screen is opened only when world.field_9236 is false, but field_5812 is returned on
        // both sides.
        if (!world.field_9236) {
            class_3908 screenHandlerFactory = state.method_26196(world, pos);
            if (screenHandlerFactory != null) {
                player.method_17355(screenHandlerFactory);
                // The unchecked cast relies on method_10123 having put a BlockEntityTrashCan at
                // this exact cell. Clicking the upper half therefore opens the upper cell's own
                // block entity, not the lower one's.
                BlockEntityTrashCan trashCan = (BlockEntityTrashCan) world.method_8321(pos);
                trashCan.method_5435(player);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // If the new state is still this block, for example a change of OPEN or HALF, nothing
        // runs: the contents are not passed to method_5451 and super is not called.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof BlockEntityTrashCan trashCan) {
                class_1264.method_5451(world, pos, trashCan);
                // method_8455 is notified with this block only after the contents have been handed
                // to class_1264.method_5451.
                world.method_8455(pos, this);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF, OPEN);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction,
                                  class_2680 newState, class_1936 world,
                                  class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(HALF);
        // A half is removed when its partner is gone. The change must come along the vertical axis
        // from the partner's side (field_11036 for the lower half, the other vertical side for the
        // upper), and the new neighbor must either not be this block or be the same half. For
        // example, a lower half at y 64 whose y 65 cell becomes another block returns the removal
        // state.
        if (direction.method_10166() == class_2350.class_2351.field_11052
                && (half == class_2756.field_12607) == (direction == class_2350.field_11036)
                && (!newState.method_27852(this) || newState.method_11654(HALF) == half)) {
            return class_2246.field_10124.method_9564();
        }
        // A lower half is also removed when a change from field_11033 leaves state.method_26184
        // false; for the lower half that check falls back to super's method_9558.
        return (half == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos))
                ? class_2246.field_10124.method_9564()
                : super.method_9559(state, direction, newState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_1937 world = context.method_8045();
        // FACING is the method_10153 of the context's method_8042 direction.
        class_2350 facing = context.method_8042().method_10153();
        // There must be room for the upper half. If method_31600() returns 320, a click at y 318
        // passes (318 < 319) but one at y 319 fails. The cell above must also accept this context
        // through method_26166; otherwise null is returned and nothing is placed.
        if (pos.method_10264() < world.method_31600() - 1
                && world.method_8320(pos.method_10084()).method_26166(context)) {
            return method_9564()
                    .method_11657(FACING, facing)
                    .method_11657(HALF, class_2756.field_12607);
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state,
                            class_1309 placer, class_1799 itemStack) {
        class_2338 upperPos = pos.method_10084();
        class_2350 facing = state.method_11654(FACING);
        // The upper half is built from the default state with only FACING copied, so OPEN stays
        // false; unlike placeAt, it does not go through withWaterloggedState.
        world.method_8652(upperPos,
                method_9564().method_11657(HALF, class_2756.field_12609).method_11657(FACING, facing), 3);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // A lower half uses the inherited rule. An upper half is valid only while the cell below
        // holds this block's lower half.
        if (state.method_11654(HALF) != class_2756.field_12609) {
            return super.method_9558(state, world, pos);
        }
        class_2680 lowerState = world.method_8320(pos.method_10074());
        return lowerState.method_27852(this) && lowerState.method_11654(HALF) == class_2756.field_12607;
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // On the server, a creative player goes through onBreakInCreative; any other player
        // triggers method_9511 with a null block entity and the player's method_6047 stack. super
        // runs on both sides in every case.
        if (!world.field_9236) {
            if (player.method_7337()) onBreakInCreative(world, pos, state, player);
            else method_9511(state, world, pos, null, player, player.method_6047());
        }
        super.method_9576(world, pos, state, player);
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
                            @Nullable class_2586 blockEntity, class_1799 tool) {
        // Passes super the removal state instead of the broken one; survival drops were already
        // produced by method_9511 in method_9576.
        super.method_9556(world, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
    }
}
