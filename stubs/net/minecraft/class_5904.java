// Stand-in for Minecraft's TitleS2CPacket (class_5904): the big title text shown to a player.
package net.minecraft;

public class class_5904 implements class_2596<class_2602> {
    private final class_2561 title;

    public class_5904(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_34223() {
        return title;
    }

    @Override
    public void method_11052(class_2540 buf) {
        buf.method_10805(title);
    }
}
