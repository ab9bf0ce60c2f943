/*
 * A 27-slot inventory block entity that opens a three-row container screen and saves its slots to
 * NBT. The public constructor uses the crate type, and subclasses pass their own type through the
 * protected one. Inventory reads, writes and removals all act on the same slot list, which is
 * reloaded from NBT on read and written back on save.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3917;

public class BlockEntityCrate extends class_2586 implements class_1263, class_3908 {
    /**
     * 27 slots is 3 rows of 9, matching the row count given to the screen handler below.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);

    public BlockEntityCrate(class_2338 pos, class_2680 state) {
        this(ThematicBlockEntities.CRATE_ENTITY, pos, state);
    }

    protected BlockEntityCrate(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        // The crate counts as empty only if every slot is empty.
        return items.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Splits up to amount off the slot and marks the entity dirty only when something was
        // actually taken.
        class_1799 stack = class_1262.method_5430(items, slot, amount);
        if (!stack.method_7960()) this.method_5431();
        return stack;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Unlike method_5434, this does not mark the entity dirty.
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // The stack is stored first and then clamped in place, so an oversized stack is cut down
        // to the per-slot maximum.
        if (stack.method_7947() > this.method_5444()) stack.method_7939(this.method_5444());
        this.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Usable only while this entity is still the one at its position and the player is within
        // 8 blocks of the block centre (64 is 8 squared).
        return this.field_11863 != null && this.field_11863.method_8321(this.field_11867) == this
                && player.method_5649(this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    @Override
    public class_2561 method_5476() {
        // The screen title is the name of the block this entity sits on, so each subclass shows
        // its own block name.
        return this.method_11010().method_26204().method_9518();
    }

    @Override
    public class_1703 method_17357(int syncId, class_1661 playerInventory, class_1657 player) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, this, 3);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Clearing first means slots absent from the NBT come back empty rather than keeping old
        // stacks.
        items.clear();
        class_1262.method_5429(nbt, items);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Writes the slots under the same layout that method_11014 reads back.
        class_1262.method_5426(nbt, items);
    }
}
