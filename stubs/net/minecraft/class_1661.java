// Stand-in for Minecraft's PlayerInventory (class_1661): main, armour and off-hand stacks of a player, with stacking inserts.
package net.minecraft;

import java.util.List;

/**
 * Keeps a player's 36 main, 4 armour and 1 off-hand stacks in three lists that share one slot
 * range, with stacking inserts, NBT save and load, and a change counter. The places where it
 * differs from Minecraft's PlayerInventory are noted at those lines.
 */
public class class_1661 implements class_1263, class_1275 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combinedInventory = List.of(this.field_7547, this.field_7548, this.field_7544);
    public int field_7545;
    public final class_1657 field_7546;
    private int changeCount;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return method_7380(this.field_7545) ? this.field_7547.get(this.field_7545) : class_1799.field_8037;
    }

    public static int method_7368() {
        return 9;
    }

    public static boolean method_7380(int slot) {
        return slot >= 0 && slot < 9;
    }

    private boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7914() > 1 && existing.method_7947() < existing.method_7914() && existing.method_7947() < this.method_5444();
    }

    public int method_7376() {
        for (int i = 0; i < this.field_7547.size(); i++) {
            if (this.field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    public int method_7395(class_1799 stack) {
        for (int i = 0; i < this.field_7547.size(); i++) {
            if (!this.field_7547.get(i).method_7960() && class_1799.method_31577(stack, this.field_7547.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public int method_7390(class_1799 stack) {
        if (this.canStackAddMore(this.method_5438(this.field_7545), stack)) {
            return this.field_7545;
        }
        if (this.canStackAddMore(this.method_5438(40), stack)) {
            return 40;
        }
        for (int i = 0; i < this.field_7547.size(); i++) {
            if (this.canStackAddMore(this.field_7547.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private int addStack(class_1799 stack) {
        int slot = this.method_7390(stack);
        if (slot == -1) {
            slot = this.method_7376();
        }
        return slot == -1 ? stack.method_7947() : this.addStack(slot, stack);
    }

    private int addStack(int slot, class_1799 stack) {
        int count = stack.method_7947();
        class_1799 existing = this.method_5438(slot);
        if (existing.method_7960()) {
            existing = stack.method_7972();
            existing.method_7939(0);
            this.method_5447(slot, existing);
        }
        int room = Math.min(count, existing.method_7914() - existing.method_7947());
        room = Math.min(room, this.method_5444() - existing.method_7947());
        if (room <= 0) {
            return count;
        }
        // Minecraft also sets the grown stack's bobbing animation time to 5 here. This stub
        // changes only the count, and does the same when it places a damaged stack.
        existing.method_7933(room);
        return count - room;
    }

    public boolean method_7394(class_1799 stack) {
        return this.method_7367(-1, stack);
    }

    public boolean method_7367(int slot, class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        if (stack.method_7986()) {
            if (slot == -1) {
                slot = this.method_7376();
            }
            if (slot >= 0) {
                this.field_7547.set(slot, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
            if (this.field_7546.method_31549().field_7477) {
                stack.method_7939(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.method_7947();
            if (slot == -1) {
                stack.method_7939(this.addStack(stack));
            } else {
                stack.method_7939(this.addStack(slot, stack));
            }
        } while (!stack.method_7960() && stack.method_7947() < before);
        if (stack.method_7947() == before && this.field_7546.method_31549().field_7477) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }

    public void method_7398(class_1799 stack) {
        while (!stack.method_7960()) {
            int slot = this.method_7390(stack);
            if (slot == -1) {
                slot = this.method_7376();
            }
            if (slot == -1) {
                this.field_7546.method_7328(stack, false);
                break;
            }
            int moved = stack.method_7914() - this.method_5438(slot).method_7947();
            // At this point Minecraft sends a slot-update packet to a server player. This stub
            // only increments the change counter.
            if (this.method_7367(slot, stack.method_7971(moved))) {
                this.markChanged();
            }
        }
    }

    public void method_7378(class_1799 stack) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, class_1799.field_8037);
                    return;
                }
            }
        }
    }

    public boolean method_7379(class_1799 stack) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (class_1799 existing : list) {
                if (!existing.method_7960() && class_1799.method_31577(existing, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    public class_1799 method_7372(int slot) {
        return this.field_7548.get(slot);
    }

    public float method_7370(class_2680 block) {
        class_1799 stack = this.field_7547.get(this.field_7545);
        return stack.method_7960() ? 1.0F : stack.method_7909().method_7865(stack, block);
    }

    public void method_7381() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).method_7960()) {
                    list.get(i).method_7917(this.field_7546.method_37908(), this.field_7546, i, this.field_7545 == i);
                }
            }
        }
    }

    public void method_7388() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    this.field_7546.method_7329(stack, true, false);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }

    private void markChanged() {
        this.changeCount++;
    }

    public int method_7364() {
        return this.changeCount;
    }

    public class_2499 method_7384(class_2499 nbtList) {
        for (int i = 0; i < this.field_7547.size(); i++) {
            this.writeSlot(nbtList, i, this.field_7547.get(i));
        }
        for (int i = 0; i < this.field_7548.size(); i++) {
            this.writeSlot(nbtList, i + 100, this.field_7548.get(i));
        }
        for (int i = 0; i < this.field_7544.size(); i++) {
            this.writeSlot(nbtList, i + 150, this.field_7544.get(i));
        }
        return nbtList;
    }

    private void writeSlot(class_2499 nbtList, int slot, class_1799 stack) {
        if (!stack.method_7960()) {
            class_2487 nbt = new class_2487();
            nbt.method_10567("Slot", (byte) slot);
            stack.method_7953(nbt);
            nbtList.add(nbt);
        }
    }

    public void method_7397(class_2499 nbtList) {
        this.field_7547.clear();
        this.field_7548.clear();
        this.field_7544.clear();
        for (int i = 0; i < nbtList.size(); i++) {
            class_2487 nbt = nbtList.method_10602(i);
            int slot = nbt.method_10571("Slot") & 255;
            class_1799 stack = class_1799.method_7915(nbt);
            if (stack.method_7960()) {
                continue;
            }
            if (slot < this.field_7547.size()) {
                this.field_7547.set(slot, stack);
            } else if (slot >= 100 && slot < this.field_7548.size() + 100) {
                this.field_7548.set(slot - 100, stack);
            } else if (slot >= 150 && slot < this.field_7544.size() + 150) {
                this.field_7544.set(slot - 150, stack);
            }
        }
    }

    @Override
    public int method_5439() {
        return this.field_7547.size() + this.field_7548.size() + this.field_7544.size();
    }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (class_1799 stack : list) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    private class_2371<class_1799> listFor(int slot) {
        if (slot < this.field_7547.size()) {
            return this.field_7547;
        }
        if (slot < this.field_7547.size() + this.field_7548.size()) {
            return this.field_7548;
        }
        return this.field_7544;
    }

    private int indexFor(int slot) {
        if (slot < this.field_7547.size()) {
            return slot;
        }
        if (slot < this.field_7547.size() + this.field_7548.size()) {
            return slot - this.field_7547.size();
        }
        return slot - this.field_7547.size() - this.field_7548.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // A negative slot gives the empty stack in this stub. Minecraft indexes the main list with
        // it and throws.
        class_2371<class_1799> list = this.listFor(slot);
        int index = this.indexFor(slot);
        return index >= 0 && index < list.size() ? list.get(index) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_2371<class_1799> list = this.listFor(slot);
        int index = this.indexFor(slot);
        if (index < 0 || index >= list.size() || list.get(index).method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        return list.get(index).method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_2371<class_1799> list = this.listFor(slot);
        int index = this.indexFor(slot);
        if (index < 0 || index >= list.size() || list.get(index).method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 stack = list.get(index);
        list.set(index, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        class_2371<class_1799> list = this.listFor(slot);
        int index = this.indexFor(slot);
        if (index >= 0 && index < list.size()) {
            list.set(index, stack);
        }
    }

    @Override
    public void method_5431() {
        this.markChanged();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return !this.field_7546.method_31481() && player.method_5858(this.field_7546) <= 64.0;
    }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            list.clear();
        }
    }

    public void method_7377(class_1661 other) {
        for (int i = 0; i < this.method_5439(); i++) {
            this.method_5447(i, other.method_5438(i));
        }
        this.field_7545 = other.field_7545;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43471("container.inventory");
    }

    public class_2561 method_5476() {
        return this.method_5477();
    }
}
