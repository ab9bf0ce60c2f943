/*
 * Jukebox-based block holding discs in a small horizontally facing box; the stock jukebox block
 * entity stores the disc and plays it. Using it with a disc in hand moves one disc into that
 * entity and sets the has-record flag. Using it while the flag is set, or replacing it with a
 * different block, ejects the disc. It gives redstone power 15 while the entity reports playing,
 * and comparators read the stored disc's own output value.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1813;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2387;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2619;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3489;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockVintageRadio extends class_2387 {
	public static final class_2753 FACING = class_2741.field_12481;
	public static final class_2746 HAS_RECORD = class_2741.field_12544;

	/**
	 * Pixel boxes, 16 per block, each 8 by 5 by 4. North and south keep the 8-pixel side along x;
	 * east and west swap it onto z. North sits at z 5 to 9 and south at the mirrored 7 to 11, so
	 * each box is off center by one pixel toward the side the radio faces.
	 */
	private static final class_265 SHAPE_N = class_2248.method_9541(4.0D, 0.0D, 5.0D, 12.0D, 5.0D, 9.0D);
	private static final class_265 SHAPE_E = class_2248.method_9541(7.0D, 0.0D, 4.0D, 11.0D, 5.0D, 12.0D);
	private static final class_265 SHAPE_S = class_2248.method_9541(4.0D, 0.0D, 7.0D, 12.0D, 5.0D, 11.0D);
	private static final class_265 SHAPE_W = class_2248.method_9541(5.0D, 0.0D, 4.0D, 9.0D, 5.0D, 12.0D);


	public BlockVintageRadio(class_4970.class_2251 settings) {
		super(settings);
		// The default state comes from the state manager with has-record forced false, so a radio
		// starts empty unless something sets the flag.
		method_9590((class_2680)(Object) field_10647.method_11664().method_11657(HAS_RECORD, false));
	}

	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
		// After the parent's placement handling, block-entity data carried by the placed item is
		// checked; a RecordItem key marks the state as holding a record, and flag 2 notifies
		// listeners of the change.
		super.method_9567(world, pos, state, placer, itemStack);
		class_2487 nbtCompound = class_1747.method_38072(itemStack);
		if (nbtCompound != null && nbtCompound.method_10545("RecordItem")) {
			world.method_8652(pos, (class_2680)(Object) state.method_11657(HAS_RECORD, true), 2);
		}

	}

	@Override
	@Nullable
	public class_2680 method_9605(class_1750 ctx) {
		// Only facing is set, turned to face the placing player; has-record keeps the false
		// default from the constructor.
		return (class_2680)(Object) method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
	}


	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		class_1799 itemStack = player.method_5998(hand);
		// Without a jukebox block entity at the position, use always passes.
		class_2586 blockEntity = world.method_8321(pos);
		if (blockEntity instanceof class_2619 jukeboxBlockEntity) {
			// The state flag, not the entity's contents, decides between ejecting and inserting.
			if ((Boolean)(Object) state.method_11654(HAS_RECORD)) {
				// Only the server ejects; the shared return gives success on the client and a
				// consumed result on the server.
				if (!world.field_9236) {
					jukeboxBlockEntity.method_49213();
				}

				return class_1269.method_29236(world.field_9236);
			} else if (!itemStack.method_7960() && itemStack.method_31573(class_3489.field_15541)) {
				if (!world.field_9236) {
					// split takes one item off the held stack, so a single disc moves into the
					// block entity and the rest stays in hand; the flag is then set on the state.
					jukeboxBlockEntity.method_49275(itemStack.method_7971(1));
					world.method_8652(pos, (class_2680)(Object) state.method_11657(HAS_RECORD, true), 2);
				}

				return class_1269.method_29236(world.field_9236);
			} else {
				// An empty radio with anything else in hand passes, leaving the use to other
				// handlers.
				return class_1269.field_5811;
			}
		} else {
			return class_1269.field_5811;
		}
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		// Runs only when the block itself changes, not between two states of this block such as a
		// flag update. The disc is ejected before the parent removes the block entity.
		if (!state.method_27852(newState.method_26204())) {
			class_2586 blockEntity = world.method_8321(pos);
			if (blockEntity instanceof class_2619) {
				((class_2619)blockEntity).method_49213();
			}

			super.method_9536(state, world, pos, newState, moved);
		}
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new class_2619(pos, state);
	}

	/**
	 * Always reports that it emits redstone power, so the weak-power query below is consulted.
	 */
	public boolean method_9506(class_2680 state) {
		return true;
	}

	public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		// Weak power is 15 on every side while the block entity reports playing, and 0 when it is
		// not playing or there is no jukebox entity.
		class_2586 blockEntity = world.method_8321(pos);
		if (blockEntity instanceof class_2619 jukeboxBlockEntity) {
			if (jukeboxBlockEntity.method_44373()) {
				return 15;
			}
		}

		return 0;
	}

	/**
	 * Always has comparator output; the value comes from the method below.
	 */
	public boolean method_9498(class_2680 state) {
		return true;
	}

	public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
		class_2586 blockEntity = world.method_8321(pos);
		if (blockEntity instanceof class_2619 jukeboxBlockEntity) {
			// The value is the stored disc's own comparator number; a stored item that is not a
			// music disc gives 0, the same as no entity.
			class_1792 item = jukeboxBlockEntity.method_49274().method_7909();
			if (item instanceof class_1813) {
				class_1813 musicDiscItem = (class_1813)item;
				return musicDiscItem.method_8010();
			}
		}

		return 0;
	}

	public class_2464 method_9604(class_2680 state) {
		// Renders as an ordinary block model, where the block-with-entity parent defaults to
		// invisible.
		return class_2464.field_11458;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[]{HAS_RECORD, FACING});
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
		// South, west and east have their own boxes; north and anything else use the north box.
		switch ((class_2350)(Object)((class_2350)(Object) state.method_11654(FACING))) {
			case field_11035:
				return SHAPE_S;
			case field_11039:
				return SHAPE_W;
			case field_11034:
				return SHAPE_E;
			case field_11043:
			default:
				return SHAPE_N;
		}
	}

}
