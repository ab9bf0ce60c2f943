// Stand-in for Minecraft's EnderChestInventory (class_1730): a player's 27-slot ender chest, saved with slot numbers.
package net.minecraft;

public class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }

    @Override
    public void method_7659(class_2499 list) {
        for (int i = 0; i < this.method_5439(); i++) {
            this.method_5447(i, class_1799.field_8037);
        }
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < this.method_5439()) {
                this.method_5447(slot, class_1799.method_7915(entry));
            }
        }
    }

    @Override
    public class_2499 method_7660() {
        class_2499 list = new class_2499();
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 stack = this.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 entry = new class_2487();
                entry.method_10567("Slot", (byte) i);
                stack.method_7953(entry);
                list.add(entry);
            }
        }
        return list;
    }
}
