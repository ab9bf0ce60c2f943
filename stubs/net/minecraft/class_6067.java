// Stand-in for Minecraft's InventoryOwner (class_6067): a mob that carries a simple inventory.
package net.minecraft;

public interface class_6067 {
    class_1277 method_35199();

    default void method_46399(class_2487 nbt) {
        nbt.method_10566("Inventory", this.method_35199().method_7660());
    }

    default void method_46400(class_2487 nbt) {
        if (nbt.method_10573("Inventory", 9)) {
            this.method_35199().method_7659(nbt.method_10554("Inventory", 10));
        }
    }
}
