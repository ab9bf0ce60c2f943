/*
 * Defines a thin poster block that picks one of four outline panels from a facing set opposite to
 * the player's at placement. Each panel is about 0.3 pixels thick, about 19 wide and 28 tall, and
 * overhangs its block's sides and top.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockLargePoster extends class_2248
{

	public static final class_2753 FACING = class_2741.field_12481;

	/**
	 * The north panel lies at z 15.8 to 16.1, on the south face and 0.1 pixel past it. Each shape
	 * sits on the side opposite its name: south on the north face, east on the west face, west on
	 * the east face.
	 */
	private static final class_265 SHAPE_N = method_9541(-1.45D,1.9D, 15.8D, 17.45D,30.2D,16.1D);

	private static final class_265 SHAPE_E = method_9541(0,1.9, -1.45D, 0.2D, 30.2, 17.45D);

	private static final class_265 SHAPE_S= method_9541(-1.45D,1.9D, 0, 17.45D,30.2D, 0.2D);

	private static final class_265 SHAPE_W= method_9541(15.8D,1.9, -1.45D, 16.1D, 30.2, 17.45D);

	public BlockLargePoster(class_4970.class_2251 settings)
	{
		super(settings);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder)
	{
		pBuilder.method_11667(new class_2769[]{FACING});
	}


	@Nullable
	@Override
	public class_2680 method_9605(class_1750 context)
	{
		// Example: a player looking north sets facing south, and the south panel lies on the
		// block's north face, against the surface the player looks at.
		return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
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
