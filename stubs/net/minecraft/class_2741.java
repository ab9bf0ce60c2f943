// Stand-in for Minecraft's Properties (class_2741): the shared block-state properties.
package net.minecraft;

public class class_2741 {
    public static final class_2746 field_12480 = class_2746.method_11825("falling");
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2746 field_12544 = class_2746.method_11825("has_record");
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12528 = class_2746.method_11825("occupied");
    public static final class_2746 field_16561 = class_2746.method_11825("hanging");
    public static final class_2753 field_12525 = class_2753.method_11845("facing", class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033);
    public static final class_2753 field_12481 = class_2753.method_11846("facing", direction -> direction.method_10166().method_10179());
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static final class_2758 field_12536 = class_2758.method_11867("layers", 1, 8);
    public static final class_2758 field_12538 = class_2758.method_11867("level", 0, 15);
    public static final class_2758 field_12532 = class_2758.method_11867("rotation", 0, 15);
}
