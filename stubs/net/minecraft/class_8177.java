// Stand-in for Minecraft's BlockSetType (class_8177): a named set of doors, trapdoors and buttons.
package net.minecraft;

public final class class_8177 {
    public static final class_8177 field_42819 = new class_8177("iron", false);
    public static final class_8177 field_42823 = new class_8177("oak", true);
    private final String name;
    private final boolean canOpenByHand;

    public class_8177(String name, boolean canOpenByHand) {
        this.name = name;
        this.canOpenByHand = canOpenByHand;
    }

    boolean canOpenByHand() {
        return this.canOpenByHand;
    }
}
