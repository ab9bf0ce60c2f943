// Stand-in for Minecraft's CreativeInventoryActionC2SPacket (class_2873): a creative-mode slot change sent by the client.
package net.minecraft;

public class class_2873 implements class_2596<class_2792> {
    private final int slot;
    private final class_1799 stack;

    public class_2873(int slot, class_1799 stack) {
        this.slot = slot;
        this.stack = stack.method_7972();
    }

    public int method_12479() {
        return slot;
    }

    public class_1799 method_12481() {
        return stack;
    }

    @Override
    public void method_11052(class_2540 buf) {
        buf.writeShort(slot);
        buf.method_10793(stack);
    }
}
