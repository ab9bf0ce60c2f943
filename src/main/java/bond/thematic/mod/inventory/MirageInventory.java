/*
 * Armor store for a MirageEntity: four stacks in the armor list, read from and written to an NBT
 * list whose Slot bytes are offset by 100. The generic slot interface does not expose them: slot
 * reads and removals return the empty stack, slot writes and method_5448 do nothing, and
 * method_5443 refuses every player. The stacks are reached through the public armor list,
 * getArmorStack and the NBT methods. method_5431 counts changes in changeCount.
 */
package bond.thematic.mod.inventory;

import bond.thematic.mod.entity.living.MirageEntity;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1275;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;

public class MirageInventory implements class_1263, class_1275 {
	/**
	 * Indices 0 to 3, one per entry of the armor list.
	 */
	public static final int[] ARMOR_SLOTS = new int[]{0, 1, 2, 3};
	/**
	 * Four entries, each starting as class_1799.field_8037.
	 */
	public final class_2371<class_1799> armor = class_2371.method_10213(4, class_1799.field_8037);

	public final MirageEntity player;
	private int changeCount;

	public MirageInventory(MirageEntity mirageEntity) {
		this.player = mirageEntity;
	}

	/**
	 * Returns the current number of slots in the inventory.
	 */
	@Override
	public int method_5439() {
		// Reports 4 from the armor list even though method_5438 returns the empty stack for every
		// slot.
		return this.armor.size();
	}

	@Override
	public boolean method_5442() {
		return false;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return class_1799.field_8037;
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		// The local is never used; the method always returns the empty stack and removes nothing.
		List<class_1799> list = null;

		return class_1799.field_8037;
	}

	@Override
	public class_1799 method_5441(int slot) {
		class_2371<class_1799> defaultedList = null;

		return class_1799.field_8037;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {

	}

	/**
	 * Returns the name that is used when this object is used to name an entity associated with the object.
	 */
	public class_2561 method_5477() {
		return class_2561.method_43471("container.inventory");
	}

	public void readNbt(class_2499 nbtList) {
		this.armor.clear();

		for (int i = 0; i < nbtList.size(); i++) {
			class_2487 nbtCompound = nbtList.method_10602(i);
			// Masking with 255 reads the byte as 0 to 255, and values 100 to 103 map to armor
			// indices 0 to 3. For example, Slot 102 fills armor[2], while 99 or 104 are dropped.
			int j = nbtCompound.method_10571("Slot") & 255;
			class_1799 itemStack = class_1799.method_7915(nbtCompound);
			// Empty stacks are skipped as well, so their entries keep whatever the clear above
			// left.
			if (!itemStack.method_7960() && j >= 100 && j < this.armor.size() + 100) {
				this.armor.set(j - 100, itemStack);
			}
		}
	}

	/**
	 * Appends to the caller's list and returns that same list.
	 */
	public class_2499 writeNbt(class_2499 nbtList) {
		for (int i = 0; i < this.armor.size(); i++) {
			if (!((class_1799)this.armor.get(i)).method_7960()) {
				class_2487 nbtCompound = new class_2487();
				// Written as index plus 100, so armor[1] is saved as Slot 101, matching the offset
				// readNbt removes; empty entries are not written.
				nbtCompound.method_10567("Slot", (byte)(i + 100));
				((class_1799)this.armor.get(i)).method_7953(nbtCompound);
				nbtList.add(nbtCompound);
			}
		}

		return nbtList;
	}

	/**
	 * Can this inventory be used by the given player?
	 */
	@Override
	public boolean method_5443(class_1657 player) {
		return false;
	}

	public boolean contains(class_1799 stack) {
		return false;
	}

	/**
	 * No range check of its own: indices outside 0 to 3 fail in the list's get.
	 */
	public class_1799 getArmorStack(int slot) {
		return armor.get(slot);
	}

	/**
	 * Called when the contents of the inventory change.
	 */
	@Override
	public void method_5431() {
		// The count only grows; getChangeCount exposes it.
		this.changeCount++;
	}

	public int getChangeCount() {
		return this.changeCount;
	}

	@Override
	public void method_5448() {
	}

}
