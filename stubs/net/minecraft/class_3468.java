// Stand-in for Minecraft's Stats (class_3468): the stat types and custom stat ids the code names.
package net.minecraft;

public class class_3468 {
    public static final class_3448<class_1792> field_15372 = new class_3448<>();
    public static final class_2960 field_15384 = new class_2960("minecraft", "talked_to_villager");
    public static final class_2960 field_15399 = new class_2960("minecraft", "damage_dealt");
}
