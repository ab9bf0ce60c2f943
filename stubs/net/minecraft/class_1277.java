// Stand-in for Minecraft's SimpleInventory (class_1277): a fixed-size list of stacks.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final int size;
    public final class_2371<class_1799> field_5828;

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this.size = items.length;
        this.field_5828 = class_2371.method_10213(items.length, class_1799.field_8037);
        for (int i = 0; i < items.length; i++) {
            this.field_5828.set(i, items[i]);
        }
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < this.field_5828.size() ? this.field_5828.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 removed = class_1262.method_5430(this.field_5828, slot, amount);
        if (!removed.method_7960()) {
            this.method_5431();
        }
        return removed;
    }

    public class_1799 method_20631(class_1792 item, int count) {
        class_1799 removed = new class_1799(item, 0);
        for (int i = this.size - 1; i >= 0; i--) {
            class_1799 stack = this.method_5438(i);
            if (stack.method_7909().equals(item)) {
                int needed = count - removed.method_7947();
                class_1799 taken = stack.method_7971(needed);
                removed.method_7933(taken.method_7947());
                if (removed.method_7947() == count) {
                    break;
                }
            }
        }
        if (!removed.method_7960()) {
            this.method_5431();
        }
        return removed;
    }

    public class_1799 method_5491(class_1799 stack) {
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 remaining = stack.method_7972();
        for (int i = 0; i < this.size && !remaining.method_7960(); i++) {
            class_1799 slotStack = this.method_5438(i);
            if (class_1799.method_31577(slotStack, remaining)) {
                int room = Math.min(this.method_5444(), slotStack.method_7914()) - slotStack.method_7947();
                int moved = Math.min(remaining.method_7947(), room);
                if (moved > 0) {
                    slotStack.method_7933(moved);
                    remaining.method_7934(moved);
                    this.method_5431();
                }
            }
        }
        for (int i = 0; i < this.size && !remaining.method_7960(); i++) {
            if (this.method_5438(i).method_7960()) {
                // Splits the rest over several empty slots, each capped at the smaller stack
                // limit; vanilla SimpleInventory puts the whole rest into the first empty slot.
                this.method_5447(i, remaining.method_7971(Math.min(this.method_5444(), remaining.method_7914())));
            }
        }
        return remaining.method_7960() ? class_1799.field_8037 : remaining;
    }

    public boolean method_27070(class_1799 stack) {
        for (class_1799 slotStack : this.field_5828) {
            if (slotStack.method_7960() || (class_1799.method_31577(slotStack, stack) && slotStack.method_7947() < slotStack.method_7914())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = this.method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        this.field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.field_5828.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > this.method_5444()) {
            stack.method_7939(this.method_5444());
        }
        this.method_5431();
    }

    @Override
    public int method_5439() {
        return this.size;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : this.field_5828) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Empty: vanilla SimpleInventory notifies its registered change listeners here; this stub has
     * none, so every call to it does nothing.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < this.field_5828.size(); i++) {
            this.field_5828.set(i, class_1799.field_8037);
        }
        this.method_5431();
    }

    public void method_7659(class_2499 list) {
        this.method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_1799 stack = class_1799.method_7915(list.method_10602(i));
            if (!stack.method_7960()) {
                this.method_5491(stack);
            }
        }
    }

    public class_2499 method_7660() {
        class_2499 list = new class_2499();
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 stack = this.method_5438(i);
            if (!stack.method_7960()) {
                list.add(stack.method_7953(new class_2487()));
            }
        }
        return list;
    }
}
