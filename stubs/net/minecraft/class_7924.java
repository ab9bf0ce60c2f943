// Stand-in for Minecraft's RegistryKeys (class_7924): keys of the registries the code names.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(new class_2960("minecraft", "dimension"));
    public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.method_29180(new class_2960("minecraft", "dimension_type"));
    public static final class_5321<class_2378<class_6796>> field_41245 = class_5321.method_29180(new class_2960("minecraft", "worldgen/placed_feature"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(new class_2960("minecraft", "block"));
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.method_29180(new class_2960("minecraft", "damage_type"));
}
