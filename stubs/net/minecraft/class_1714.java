// Stand-in for Minecraft's CraftingScreenHandler (class_1714): a 3x3 crafting grid over the player inventory; the grid is given back on close.
package net.minecraft;

public class class_1714 extends class_1703 {
    private final class_1277 input = new class_1277(9);
    private final class_3914 context;

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        super(class_3917.field_17333, syncId);
        this.context = context;
        // No crafting result slot is added here, unlike Minecraft, where the result slot comes
        // first. So the grid here starts at index 0.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                this.method_7621(new class_1735(this.input, column + row * 3, 30 + column * 18, 17 + row * 18));
            }
        }
        this.addPlayerSlots(playerInventory, 8, 84);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.context.method_17396((world, pos) -> player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return this.moveBetween(slot, 9);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        for (int i = 0; i < this.input.method_5439(); i++) {
            class_1799 stack = this.input.method_5441(i);
            if (!stack.method_7960()) player.method_7270(stack);
        }
    }
}
