// Stand-in for Minecraft's Enchantments (class_1893): the vanilla enchantments, registered under their minecraft ids.
package net.minecraft;

public class class_1893 {
    /**
     * The protection kinds reduce no damage here, having no protection-amount hook; Minecraft's
     * ProtectionEnchantment computes that reduction per damage source.
     */
    public static final class_1887 field_9111 = method_8235("protection", new class_1887(4, false));
    public static final class_1887 field_9095 = method_8235("fire_protection", new class_1887(4, false));
    public static final class_1887 field_9129 = method_8235("feather_falling", new class_1887(4, false));
    public static final class_1887 field_9107 = method_8235("blast_protection", new class_1887(4, false));
    public static final class_1887 field_9096 = method_8235("projectile_protection", new class_1887(4, false));
    public static final class_1887 field_9127 = method_8235("respiration", new class_1887(3, false));
    public static final class_1887 field_9105 = method_8235("aqua_affinity", new class_1887(1, false));
    /**
     * Thorns does nothing when its wearer is hit here; Minecraft's thorns can damage the attacker.
     */
    public static final class_1887 field_9097 = method_8235("thorns", new class_1887(3, false));
    public static final class_1887 field_9128 = method_8235("depth_strider", new class_1887(3, false));
    public static final class_1887 field_9122 = method_8235("frost_walker", new class_1887(2, false));
    public static final class_1887 field_9113 = method_8235("binding_curse", new class_1887(1, true));
    public static final class_1887 field_23071 = method_8235("soul_speed", new class_1887(3, false));
    public static final class_1887 field_38223 = method_8235("swift_sneak", new class_1887(3, false));
    public static final class_1887 field_9118 = method_8235("sharpness", new class_1887(5, false) {
        @Override
        public float method_8196(int level, class_1310 group) {
            return 1.0F + (float) Math.max(0, level - 1) * 0.5F;
        }
    });
    /**
     * Smite and bane of arthropods add no damage here, since the base hook returns zero; in
     * Minecraft each adds 2.5 per level against undead or arthropods.
     */
    public static final class_1887 field_9123 = method_8235("smite", new class_1887(5, false));
    public static final class_1887 field_9112 = method_8235("bane_of_arthropods", new class_1887(5, false));
    public static final class_1887 field_9121 = method_8235("knockback", new class_1887(2, false));
    public static final class_1887 field_9124 = method_8235("fire_aspect", new class_1887(2, false));
    public static final class_1887 field_9110 = method_8235("looting", new class_1887(3, false));
    public static final class_1887 field_9115 = method_8235("sweeping", new class_1887(3, false));
    public static final class_1887 field_9131 = method_8235("efficiency", new class_1887(5, false));
    public static final class_1887 field_9099 = method_8235("silk_touch", new class_1887(1, false));
    public static final class_1887 field_9119 = method_8235("unbreaking", new class_1887(3, false));
    public static final class_1887 field_9130 = method_8235("fortune", new class_1887(3, false));
    public static final class_1887 field_9103 = method_8235("power", new class_1887(5, false));
    public static final class_1887 field_9116 = method_8235("punch", new class_1887(2, false));
    public static final class_1887 field_9126 = method_8235("flame", new class_1887(1, false));
    public static final class_1887 field_9125 = method_8235("infinity", new class_1887(1, false));
    public static final class_1887 field_9114 = method_8235("luck_of_the_sea", new class_1887(3, false));
    public static final class_1887 field_9100 = method_8235("lure", new class_1887(3, false));
    public static final class_1887 field_9120 = method_8235("loyalty", new class_1887(3, false));
    public static final class_1887 field_9106 = method_8235("impaling", new class_1887(5, false));
    public static final class_1887 field_9104 = method_8235("riptide", new class_1887(3, false));
    public static final class_1887 field_9117 = method_8235("channeling", new class_1887(1, false));
    public static final class_1887 field_9108 = method_8235("multishot", new class_1887(1, false));
    public static final class_1887 field_9098 = method_8235("quick_charge", new class_1887(3, false));
    public static final class_1887 field_9132 = method_8235("piercing", new class_1887(4, false));
    public static final class_1887 field_9101 = method_8235("mending", new class_1887(1, false));
    public static final class_1887 field_9109 = method_8235("vanishing_curse", new class_1887(1, true));

    private static class_1887 method_8235(String id, class_1887 enchantment) {
        return class_2378.method_10230(class_7923.field_41176, new class_2960("minecraft", id), enchantment);
    }
}
