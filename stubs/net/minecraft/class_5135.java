// Stand-in for Minecraft's DefaultAttributeRegistry (class_5135): default attributes per living entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    /**
     * Starts empty, unlike Minecraft's table prefilled with vanilla mobs.
     */
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        return DEFAULTS.get(type);
    }

    public static boolean method_26875(class_1299<?> type) {
        return DEFAULTS.containsKey(type);
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }
}
