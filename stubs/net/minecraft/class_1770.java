// Stand-in for Minecraft's ElytraItem (class_1770): chest-slot glider usable while not nearly broken.
package net.minecraft;

public class class_1770 extends class_1792 {
    public class_1770(class_1792.class_1793 settings) {
        super(settings);
    }

    public static boolean method_7804(class_1799 stack) {
        return stack.method_7919() < stack.method_7936() - 1;
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return ingredient.method_31574(class_1802.field_8153);
    }
}
