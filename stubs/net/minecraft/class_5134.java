// Stand-in for Minecraft's EntityAttributes (class_5134): the vanilla attributes with defaults and ranges.
package net.minecraft;

/**
 * Declares only eleven attributes; Minecraft's class also has others, such as horse jump strength
 * and zombie spawn reinforcements.
 */
public class class_5134 {
    public static final class_1320 field_23716 = register("generic.max_health", new class_1320("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).method_26829(true));
    public static final class_1320 field_23717 = register("generic.follow_range", new class_1320("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    public static final class_1320 field_23718 = register("generic.knockback_resistance", new class_1320("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    public static final class_1320 field_23719 = register("generic.movement_speed", new class_1320("attribute.name.generic.movement_speed", 0.7F, 0.0, 1024.0).method_26829(true));
    public static final class_1320 field_23720 = register("generic.flying_speed", new class_1320("attribute.name.generic.flying_speed", 0.4F, 0.0, 1024.0).method_26829(true));
    public static final class_1320 field_23721 = register("generic.attack_damage", new class_1320("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    public static final class_1320 field_23722 = register("generic.attack_knockback", new class_1320("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0));
    public static final class_1320 field_23723 = register("generic.attack_speed", new class_1320("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0).method_26829(true));
    public static final class_1320 field_23724 = register("generic.armor", new class_1320("attribute.name.generic.armor", 0.0, 0.0, 30.0).method_26829(true));
    public static final class_1320 field_23725 = register("generic.armor_toughness", new class_1320("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0).method_26829(true));
    public static final class_1320 field_23726 = register("generic.luck", new class_1320("attribute.name.generic.luck", 0.0, -1024.0, 1024.0).method_26829(true));

    private static class_1320 register(String id, class_1320 attribute) {
        return class_2378.method_10230(class_7923.field_41190, class_2960.method_43902("minecraft", id), attribute);
    }
}
