// Stand-in for Minecraft's EntityGroup (class_1310): the creature groups enchantments and effects look at.
package net.minecraft;

public class class_1310 {
    public static final class_1310 field_6290 = new class_1310();
    public static final class_1310 field_6289 = new class_1310();
    public static final class_1310 field_6293 = new class_1310();
    public static final class_1310 field_6291 = new class_1310();
    public static final class_1310 field_6292 = new class_1310();
}
