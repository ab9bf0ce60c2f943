/*
 * Defines a waterloggable mailbox block whose outline is a post under a box with small parts on
 * one side, laid out once per facing. Placement sets facing opposite to the player and
 * waterlogging from the fluid present. While waterlogged, neighbour updates schedule water ticks
 * and the fluid state reports still water.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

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
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

public class BlockMailbox extends class_2248 implements class_3737
{

	public static final class_2753 FACING = class_2741.field_12481;
	public static final class_2746 WATERLOGGED = class_2741.field_12508;


	/**
	 * Each shape is the OR union of seven cuboids folded pairwise by reduce, and the stream is
	 * never empty, so get() has a value. In sixteenths: a post from y -0.35 to 14.8 and a box from
	 * about 14.65 to 21.7. Three small parts reach up to 23.9 just past the box's east edge, above
	 * this block's space.
	 */
	private static final class_265 SHAPE_N = Stream.of(
		method_9541(10.8D, 23.3, 7.2D, 11, 23.9, 8),
		method_9541(10.8D, 19.6, 6.67D, 11.1, 23.9, 7.3D),
		method_9541(10.7D, 19.6, 6.6, 11.15, 20.3, 7.35D),
		method_9541(6.86, 17.9, 3, 9.14, 21.7, 12.75D),
		method_9541(6.24, 17.9, 3, 9.76, 21.1, 12.75D),
		method_9541(5.53, 14.65, 3, 10.47, 20.2, 12.84),
		method_9541(6.89D, -0.35, 6.8, 9.1, 14.8, 9)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

	/**
	 * East layout: the box runs along x (3 to 12.9) rather than z, and the small parts sit at z
	 * 10.8 to 11.2, on the box's south side.
	 */
	private static final class_265 SHAPE_E = Stream.of(
		method_9541(3.1, 17.9, 6.33, 12.82, 21.1, 9.85),
		method_9541(3.1, 17.9, 6.95, 12.82, 21.7, 9.2),
		method_9541(3, 14.65, 5.6, 12.9, 20.2, 10.56),
		method_9541(7.9, 23.3, 10.9D, 8.7, 23.9, 11.15D),
		method_9541(8.6, 19.6, 10.9D, 9.2, 23.9, 11.2D),
		method_9541(8.5, 19.6, 10.8D, 9.3, 20.3, 11.2),
		method_9541(6.9, -0.35, 6.98, 9.1, 14.8, 9.2)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

	/**
	 * South layout: the box runs along z (3.16 to 13), and the small parts sit near x 5, on its
	 * west side.
	 */
	private static final class_265 SHAPE_S = Stream.of(
		method_9541(5, 23.3, 8, 5.19, 23.9, 8.8),
		method_9541(4.9D, 19.6, 8.7D, 5.2, 23.9, 9.3),
		method_9541(4.85, 19.6, 8.65, 5.3, 20.3, 9.4),
		method_9541(6.86, 17.92, 3.25, 9.14, 21.7, 13),
		method_9541(6.24, 17.92, 3.25, 9.76, 21.1, 13),
		method_9541(5.53, 14.65, 3.16, 10.47, 20.2, 13),
		method_9541(6.9, -0.35, 6.98, 9.1, 14.83, 9.2)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

	/**
	 * West layout: the box runs along x, and the small parts sit at z 4.76 to 5.2, on its north
	 * side.
	 */
	private static final class_265 SHAPE_W = Stream.of(
		method_9541(3.2, 17.9, 6.15, 12.88, 21.1, 9.67),
		method_9541(3.2, 17.9, 6.76, 12.88, 21.7, 9),
		method_9541(3.1, 14.65, 5.44, 12.97, 20.2, 10.4),
		method_9541(7.3, 23.3, 4.85, 8.12, 23.9, 5.1),
		method_9541(6.8, 19.6, 4.82, 7.41, 23.9, 5.1),
		method_9541(6.7, 19.6, 4.76, 7.47, 20.33, 5.2),
		method_9541(6.9, -0.35, 6.8, 9.14, 14.83, 9)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

	public BlockMailbox(class_4970.class_2251 settings)
	{
		super(settings);
		// Starts dry, and facing is set at placement.
		this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder)
	{
		pBuilder.method_11667(new class_2769[]{FACING, WATERLOGGED});
	}


	@Override
	public class_2680 method_9559(class_2680 pState, class_2350 pDirection, class_2680 pNeighborState, class_1936 pLevel, class_2338 pCurrentPos, class_2338 pNeighborPos) {
		if(pState.method_11654(WATERLOGGED))
		{
			// Schedules a water tick at water's own rate so the water around reacts to the
			// neighbour change.
			pLevel.method_39281(pCurrentPos, class_3612.field_15910, class_3612.field_15910.method_15789(pLevel));
		}
		return super.method_9559(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 context)
	{
		// Two clockwise quarter turns give the opposite of the player's horizontal facing.
		// Example: a player looking east places a west-facing mailbox, which uses SHAPE_W.
		// Waterlogged is true when the fluid already at the position is water.
		return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170())
			.method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
	}

	@Override
	public class_3610 method_9545(class_2680 state) {
		// Still, non-falling water while waterlogged, and the parent's fluid otherwise.
		return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context)
	{
		// Any value without a case, north included, gets SHAPE_N.
		return switch (state.method_11654(FACING)){
			case field_11035 -> SHAPE_S;
			case field_11034 -> SHAPE_E;
			case field_11039 -> SHAPE_W;
			default -> SHAPE_N;
		};
	}
}
