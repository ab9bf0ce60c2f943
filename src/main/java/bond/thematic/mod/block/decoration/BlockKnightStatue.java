/*
 * Defines a two-block-tall decorative statue made of a lower and an upper half that share one
 * horizontal facing. Placement checks for room above and stores the lower half facing the player,
 * then the placed-callback writes the matching upper half. Neighbour updates and the
 * placement-validity check keep the halves paired, so a half that loses its partner turns to air.
 * Breaking is routed so items drop only from the break handler, and both halves share one render
 * seed.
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
import net.minecraft.class_2769;
import net.minecraft.class_3532;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockKnightStatue extends class_2248
{
	/**
	 * The two halves carry the same value, copied from lower to upper when the statue is placed.
	 */
	public static final class_2753 FACING = class_2741.field_12481;
	/**
	 * LOWER marks the block the player placed, UPPER the block written one above it.
	 */
	public static final class_2754<class_2756> HALF = class_2741.field_12533;

	/**
	 * Lower-half outline for north and south, in sixteenths of a block: a full 16x4x16 base plus
	 * an 8-wide, 4-deep body from y 4 to 16, joined by an OR union.
	 */
	private static final class_265 SHAPE_N =
		class_259.method_1072(
			method_9541(0,0,0,16,4,16),
			method_9541(4,4,6,12,16,10),
			class_247.field_1366
		);

	/**
	 * Same lower outline turned a quarter turn (body 4 wide on x, 8 deep on z), used for east and
	 * west.
	 */
	private static final class_265 SHAPE_E =
		class_259.method_1072(
			method_9541(0,0,0,16,4,16),
			method_9541(6,4,4,10,16,12),
			class_247.field_1366
		);

	/**
	 * Upper outline for north and south: the body continues from y 0 to 12 under an 8x8x8 part
	 * from y 12 to 20, which reaches 4 pixels above this block's space.
	 */
	private static final class_265 SHAPE_N_TOP =
		class_259.method_1072(
			method_9541(4,12,4,12,20,12),
			method_9541(4,0,6,12,12,10),
			class_247.field_1366
		);

	/**
	 * Quarter-turned upper outline, used for east and west.
	 */
	private static final class_265 SHAPE_W_TOP =
		class_259.method_1072(
			method_9541(4,12,4,12,20,12),
			method_9541(6,0,4,10,12,12),
			class_247.field_1366
		);

	public BlockKnightStatue(class_4970.class_2251 settings)
	{
		super(settings);
		method_9590((class_2680)((class_2680)this.method_9564().method_11657(HALF, class_2756.field_12607)).method_11657(FACING, class_2350.field_11043));
	}

	/**
	 * Writes both halves directly, lower at pos and upper one above, with the given flags and the
	 * facing from state. The statue's own states have no waterlogged property, so
	 * withWaterloggedState passes them through unchanged.
	 */
	public static void placeAt(class_1936 world, class_2680 state, class_2338 pos, int flags) {
		class_2338 blockPos = pos.method_10084();
		world.method_8652(pos, withWaterloggedState(world, pos, state.method_11657(HALF, class_2756.field_12607)), flags);
		world.method_8652(blockPos, withWaterloggedState(world, blockPos, state.method_11657(HALF, class_2756.field_12609)), flags);
	}

	/**
	 * Sets waterlogged from whether there is water at pos, but only for states that have that
	 * property.
	 */
	public static class_2680 withWaterloggedState(class_4538 world, class_2338 pos, class_2680 state) {
		return state.method_28498(class_2741.field_12508) ? state.method_11657(class_2741.field_12508, world.method_22351(pos)) : state;
	}

	/**
	 * Breaking the upper half removes the block below only if it is this block's lower half, so an
	 * unrelated block is left alone. Breaking the lower half does nothing here.
	 */
	protected static void onBreakInCreative(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		class_2756 doubleBlockHalf = (class_2756)state.method_11654(HALF);
		if (doubleBlockHalf == class_2756.field_12609) {
			class_2338 blockPos = pos.method_10074();
			class_2680 blockState = world.method_8320(blockPos);
			if (blockState.method_27852(state.method_26204()) && blockState.method_11654(HALF) == class_2756.field_12607) {
				// Clear the lower half without drops, keeping water if it was waterlogged
				class_2680 blockState2 = blockState.method_26227().method_39360(class_3612.field_15910) ? class_2246.field_10382.method_9564() : class_2246.field_10124.method_9564();
				world.method_8652(blockPos, blockState2, 35);
				world.method_8444(player, 2001, blockPos, class_2248.method_9507(blockState));
			}
		}
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context)
	{
		class_2350 facing = state.method_11654(FACING);
		boolean lower = state.method_11654(HALF) == class_2756.field_12607;
		class_265 shape;
		// North and south share one pair of shapes, east and west the other, and the half picks
		// between them. Example: facing east, upper half gives SHAPE_W_TOP.
		switch (facing) {
			case field_11043, field_11035 -> shape = lower ? SHAPE_N : SHAPE_N_TOP;
			case field_11039, field_11034 -> shape = lower ? SHAPE_E : SHAPE_W_TOP;
			default -> shape = SHAPE_N;
		}
		return shape;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Both properties must be registered here, or the get and with calls on them fail for this
		// block.
		builder.method_11667(new class_2769[]{FACING, HALF});
	}

	/**
	 * The first test picks the vertical neighbour that should be the partner: (half is lower) ==
	 * (direction is up) holds only for the lower half looking up or the upper half looking down.
	 * If that neighbour is not this block, or has the same half, the pair is broken and this half
	 * becomes air.
	 */
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 otherState, class_1936 world, class_2338 pos, class_2338 otherPos) {
		class_2756 doubleBlockHalf = (class_2756)state.method_11654(HALF);
		if (direction.method_10166() == class_2350.class_2351.field_11052 && doubleBlockHalf == class_2756.field_12607 == (direction == class_2350.field_11036) && (!otherState.method_27852(this) || otherState.method_11654(HALF) == doubleBlockHalf)) {
			return class_2246.field_10124.method_9564();
		} else {
			// Otherwise a lower half whose support below changed becomes air once it can no longer
			// stand there. All other updates go to the parent.
			return doubleBlockHalf == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, otherState, world, pos, otherPos);
		}
	}

	/**
	 * Returns null, cancelling placement, when the space above is at the world's top or cannot be
	 * replaced. Example: with a top of 320, y 318 passes (the upper half goes at 319), but y 319
	 * fails because 319 < 319 is false.
	 */
	@Nullable
	public class_2680 method_9605(class_1750 ctx) {
		class_2338 blockPos = ctx.method_8037();
		class_1937 world = ctx.method_8045();
		class_2350 direction = ctx.method_8042().method_10153();
		// Only placeable when there is room for the upper half
		if (blockPos.method_10264() < world.method_31600() - 1 && world.method_8320(blockPos.method_10084()).method_26166(ctx)) {
			return (class_2680)this.method_9564().method_11657(FACING, direction).method_11657(HALF, class_2756.field_12607);
		} else {
			return null;
		}
	}

	/**
	 * Room for the upper half was already checked when the placement state was built.
	 */
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
		class_2338 blockPos = pos.method_10084();
		class_2350 direction = state.method_11654(FACING);
		world.method_8652(blockPos, (class_2680)((class_2680)this.method_9564().method_11657(HALF, class_2756.field_12609)).method_11657(FACING, direction), 3);
	}

	/**
	 * The upper half is valid only while the block below is this block's lower half. Neighbour
	 * updates reach this check through the state.
	 */
	@Override
	public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
		if (state.method_11654(HALF) != class_2756.field_12609) {
			return super.method_9558(state, world, pos);
		} else {
			class_2680 blockState = world.method_8320(pos.method_10074());
			return blockState.method_27852(this) && blockState.method_11654(HALF) == class_2756.field_12607;
		}
	}

	/**
	 * Server only: creative players trigger removal of the lower half, others get this state's
	 * drops for their main-hand item. The parent break logic then runs on both sides.
	 */
	@Override
	public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		if (!world.field_9236) {
			if (player.method_7337()) {
				onBreakInCreative(world, pos, state, player);
			} else {
				method_9511(state, world, pos, (class_2586)null, player, player.method_6047());
			}
		}
		super.method_9576(world, pos, state, player);
	}

	/**
	 * Passing air makes the parent's drop step yield nothing, so items come only from the break
	 * handler.
	 */
	@Override
	public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, class_1799 tool) {
		super.method_9556(world, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
	}

	/**
	 * Hashes the lower half's position for both halves. Example: lower at (10, 64, -3) hashes y
	 * 64, and the upper at y 65 is shifted down 1, also 64.
	 */
	public long method_9535(class_2680 state, class_2338 pos) {
		return class_3532.method_15371(pos.method_10263(), pos.method_10087(state.method_11654(HALF) == class_2756.field_12607 ? 0 : 1).method_10264(), pos.method_10260());
	}


}
