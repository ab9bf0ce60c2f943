// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): rows of nine container slots over the player inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, int rows) {
        this(type, syncId, playerInventory, new class_1277(9 * rows), rows);
    }

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        // Minecraft checks here that the inventory has at least rows times nine slots and throws
        // if it does not. This stub does no such check.
        this.inventory = inventory;
        this.rows = rows;
        inventory.method_5435(playerInventory.field_7546);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(inventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        this.addPlayerSlots(playerInventory, 8, 103 + (rows - 4) * 18);
    }

    public static class_1707 method_19245(int syncId, class_1661 playerInventory) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, 3);
    }

    public static class_1707 method_19251(int syncId, class_1661 playerInventory) {
        return new class_1707(class_3917.field_17327, syncId, playerInventory, 6);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return this.moveBetween(slot, this.rows * 9);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }

    public class_1263 method_7629() {
        return this.inventory;
    }

    public int method_17388() {
        return this.rows;
    }
}
