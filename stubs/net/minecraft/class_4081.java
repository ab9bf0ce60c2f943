// Stand-in for Minecraft's StatusEffectCategory (class_4081): beneficial, harmful or neutral.
package net.minecraft;

public enum class_4081 {
    field_18271(class_124.field_1078),
    field_18272(class_124.field_1061),
    field_18273(class_124.field_1078);

    private final class_124 formatting;

    class_4081(class_124 formatting) {
        this.formatting = formatting;
    }

    public class_124 method_18793() {
        return this.formatting;
    }
}
