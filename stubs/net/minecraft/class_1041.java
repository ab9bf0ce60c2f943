// Stand-in for Minecraft's Window (class_1041): sizes only; no window is opened.
package net.minecraft;

public final class class_1041 {
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public long method_4490() {
        return 0L;
    }

    public int method_4486() {
        return this.scaledWidth;
    }

    public int method_4502() {
        return this.scaledHeight;
    }
}
