// Stand-in for Minecraft's PlayerScreenHandler (class_1723): the survival inventory screen's slots.
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_1277 craftingInput = new class_1277(4);
    private final class_1277 craftingResult = new class_1277(1);
    public final boolean field_7830;

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7830 = onServer;
        // This is a plain slot here, while Minecraft's result slot refuses insertion and crafts
        // when its item is taken.
        this.method_7621(new class_1735(this.craftingResult, 0, 154, 28));
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 2; column++) {
                this.method_7621(new class_1735(this.craftingInput, column + row * 2, 98 + column * 18, 18 + row * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            // Plain slots here take any item, while Minecraft's armor slots take only matching
            // armor.
            this.method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        }
        this.addPlayerSlots(inventory, 8, 84);
        this.method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean moved;
        if (index < 9) {
            // For the result slot Minecraft fills backward from slot 44, while this stub fills
            // forward from slot 9.
            moved = this.method_7616(stack, 9, 45, false);
        } else if (stack.method_7909() instanceof class_1738 armor && !this.field_7761.get(5 + armor.method_48398().ordinal()).method_7681()) {
            int target = 5 + armor.method_48398().ordinal();
            moved = this.method_7616(stack, target, target + 1, false);
        } else if (index < 36) {
            moved = this.method_7616(stack, 36, 45, false);
        } else if (index < 45) {
            moved = this.method_7616(stack, 9, 36, false);
        } else {
            moved = this.method_7616(stack, 9, 45, false);
        }
        if (!moved) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.craftingResult.method_5448();
        if (!player.method_37908().field_9236) {
            this.method_7607(player, this.craftingInput);
        }
    }
}
