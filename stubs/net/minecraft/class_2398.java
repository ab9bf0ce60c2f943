// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particle types, registered under their minecraft ids.
package net.minecraft;

/**
 * Only a subset of Minecraft's particle types is declared here; any other vanilla type is absent
 * from this stub.
 */
public class class_2398 {
    public static final class_2400 field_11201 = method_10303("heart", false);
    public static final class_2400 field_11203 = method_10303("poof", false);
    public static final class_2400 field_11204 = method_10303("cloud", false);
    public static final class_2400 field_11205 = method_10303("crit", false);
    public static final class_2400 field_11202 = method_10303("splash", false);
    public static final class_2400 field_11207 = method_10303("end_rod", false);
    public static final class_2400 field_11208 = method_10303("enchanted_hit", false);
    public static final class_2400 field_11209 = method_10303("damage_indicator", true);
    public static final class_2400 field_11211 = method_10303("happy_villager", false);
    public static final class_2400 field_11214 = method_10303("portal", false);
    public static final class_2400 field_11215 = method_10303("enchant", false);
    public static final class_2400 field_11216 = method_10303("dragon_breath", false);
    public static final class_2400 field_11220 = method_10303("instant_effect", false);
    public static final class_2400 field_11227 = method_10303("sweep_attack", false);
    public static final class_2400 field_11231 = method_10303("angry_villager", false);
    public static final class_2400 field_11236 = method_10303("explosion", true);
    public static final class_2400 field_11237 = method_10303("large_smoke", false);
    public static final class_2400 field_11240 = method_10303("flame", false);
    public static final class_2400 field_11248 = method_10303("firework", false);
    public static final class_2400 field_11251 = method_10303("smoke", false);
    public static final class_2400 field_17430 = method_10303("campfire_cosy_smoke", true);
    public static final class_2400 field_17431 = method_10303("campfire_signal_smoke", true);
    public static final class_2400 field_17741 = method_10303("composter", false);
    public static final class_2400 field_17909 = method_10303("flash", false);
    public static final class_2400 field_22246 = method_10303("soul_fire_flame", false);
    public static final class_2400 field_22247 = method_10303("ash", false);
    public static final class_2400 field_23114 = method_10303("soul", false);
    public static final class_2400 field_23956 = method_10303("reverse_portal", false);
    public static final class_2400 field_27783 = method_10303("small_flame", false);
    public static final class_2400 field_28013 = method_10303("snowflake", false);
    public static final class_2400 field_28479 = method_10303("glow", false);
    public static final class_2400 field_29644 = method_10303("electric_spark", false);
    public static final class_2400 field_38908 = method_10303("sonic_boom", true);
    public static final class_2396<class_2388> field_11217 = method_10302("block", new class_2396<>(false, class_2388.field_11181));
    public static final class_2396<class_2390> field_11212 = method_10302("dust", new class_2396<>(false, class_2390.field_11180));

    private static class_2400 method_10303(String id, boolean alwaysShow) {
        return method_10302(id, new class_2400(alwaysShow));
    }

    private static <T extends class_2396<?>> T method_10302(String id, T type) {
        return class_2378.method_10230(class_7923.field_41180, new class_2960("minecraft", id), type);
    }
}
