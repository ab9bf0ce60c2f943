// Stand-in for Minecraft's Texts (class_2564): text helpers.
package net.minecraft;

public class class_2564 {
    public static class_5250 method_10889(class_5250 text, class_2583 style) {
        if (style.method_10967()) {
            return text;
        }
        class_2583 current = text.method_10866();
        if (current.method_10967()) {
            return text.method_10862(style);
        }
        return current.equals(style) ? text : text.method_10862(current.method_27702(style));
    }
}
