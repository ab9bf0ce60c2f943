// Stand-in for Minecraft's DyeItem (class_1769): an item carrying one dye colour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1769 extends class_1792 {
    private static final Map<class_1767, class_1769> DYES = new HashMap<>();
    private final class_1767 color;

    public class_1769(class_1767 color, class_1792.class_1793 settings) {
        super(settings);
        this.color = color;
        DYES.put(color, this);
    }

    public class_1767 method_7802() {
        return this.color;
    }

    public static class_1769 method_7803(class_1767 color) {
        return DYES.get(color);
    }
}
