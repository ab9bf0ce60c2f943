// Stand-in for Minecraft's HopperScreenHandler (class_1722): five container slots over the player inventory.
package net.minecraft;

public class class_1722 extends class_1703 {
    private final class_1263 inventory;

    public class_1722(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(5));
    }

    public class_1722(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3917.field_17337, syncId);
        // Unlike Minecraft, which requires at least five slots here and throws otherwise, this
        // stub checks no size.
        this.inventory = inventory;
        inventory.method_5435(playerInventory.field_7546);
        for (int i = 0; i < 5; i++) {
            this.method_7621(new class_1735(inventory, i, 44 + i * 18, 20));
        }
        this.addPlayerSlots(playerInventory, 8, 51);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return this.moveBetween(slot, 5);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
