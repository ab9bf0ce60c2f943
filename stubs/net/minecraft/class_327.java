// Stand-in for Minecraft's TextRenderer (class_327): widths from a fixed 6-pixel advance; draws nothing.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int method_27525(class_5348 text) {
        return this.method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {
        return this.method_1727(text.getString());
    }

    public String method_27523(String text, int maxWidth) {
        int chars = Math.max(0, maxWidth / 6);
        return text.length() <= chars ? text : text.substring(0, chars);
    }
}
