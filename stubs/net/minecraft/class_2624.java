// Stand-in for Minecraft's LockableContainerBlockEntity (class_2624): a block entity holding 27 slots, saved to NBT and opened as a three-row chest screen.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
    private final class_1277 items = new class_1277(27);
    private final String name;

    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state, String name) {
        super(type, pos, state);
        this.name = name;
    }

    @Override
    public int method_5439() {
        return this.items.method_5439();
    }

    @Override
    public boolean method_5442() {
        return this.items.method_5442();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.items.method_5438(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return this.items.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return this.items.method_5441(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.method_5447(slot, stack);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return this.field_11863.method_8321(this.field_11867) == this && player.method_5707(class_243.method_24953(this.field_11867)) <= 64.0;
    }

    @Override
    public void method_5448() {
        this.items.method_5448();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471(this.name);
    }

    /**
     * Always opens a three-row chest screen; Minecraft's version returns null when the container's
     * lock does not match and otherwise lets the subclass build its own screen.
     */
    @Override
    public class_1703 method_17357(int syncId, class_1661 playerInventory, class_1657 player) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, this, 3);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.items.method_5448();
        class_1262.method_5429(nbt, this.items.field_5828);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, this.items.field_5828);
    }
}
