/*
 * Registers the status effects listed here in class_7923.field_41174 under the thematic namespace
 * as static fields, so registration runs when the class is first loaded. Most effects are plain
 * AnimatableStatusEffect instances with no animation or modifiers. A few add attribute modifiers
 * through method_5566, and SHOCK and BLEED use the nested periodic damage type.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class ThematicStatusEffects extends class_1294 {
    public static final class_1291 STUN = register("stun", new StunEffect(0xF5E663));
    public static final class_1291 SPEED_STUN = register("speed_stun", new AnimatableStatusEffect(class_4081.field_18272, 0xE8C63A));
    public static final class_1291 FROZEN = register("frozen", new AnimatableStatusEffect(class_4081.field_18272, 0x9BE3F5));
    /**
     * SHOCK repeats every 20 ticks and BLEED every 25 at amplifier 0, with the spacing halving for
     * each level.
     */
    public static final class_1291 SHOCK = register("shock", new PeriodicDamageEffect(0x7DF9FF, 20));
    public static final class_1291 BLEED = register("bleed", new PeriodicDamageEffect(0x8A0303, 25));
    /**
     * Each modifier line has its own UUID string, and STAGGER applies -0.3 with field_6330 to two
     * different attributes.
     */
    public static final class_1291 STAGGER = register("stagger", new AnimatableStatusEffect(class_4081.field_18272, 0x6B4F2A)
            .method_5566(class_5134.field_23719, "A3F1C2D4-5B6E-4F70-8192-A3B4C5D6E702", -0.3, class_1322.class_1323.field_6330)
            .method_5566(class_5134.field_23723, "B4A2D3E5-6C7F-4081-92A3-B4C5D6E7F803", -0.3, class_1322.class_1323.field_6330));
    public static final class_1291 CRIPPLE = register("cripple", new AnimatableStatusEffect(class_4081.field_18272, 0x4A3B2C)
            .method_5566(class_5134.field_23719, "C5B3E4F6-7D80-4192-A3B4-C5D6E7F80904", -0.4, class_1322.class_1323.field_6330));
    public static final class_1291 DISABLE = register("disable", new AnimatableStatusEffect(class_4081.field_18272, 0x3C3C3C)
            .method_5566(class_5134.field_23721, "D6C4F5A7-8E91-42A3-B4C5-D6E7F8091A05", -4.0, class_1322.class_1323.field_6328));
    public static final class_1291 CONFUSION = register("confusion", new AnimatableStatusEffect(class_4081.field_18272, 0x9C6ADE));
    /**
     * Laughing and questioning share priority 900, below STUN's 1000.
     */
    public static final class_1291 LAUGHING = register("laughing", new AnimatableStatusEffect(class_4081.field_18272, 0x3BB143, class_2960.method_43902("thematic", "laughing"), 900));
    public static final class_1291 QUESTIONING = register("questioning", new AnimatableStatusEffect(class_4081.field_18272, 0x2E8B57, class_2960.method_43902("thematic", "questioning"), 900));
    public static final class_1291 FLASHED = register("flashed", new AnimatableStatusEffect(class_4081.field_18272, 0xFFFFFF));
    public static final class_1291 GREEN_FLASHED = register("green_flashed", new AnimatableStatusEffect(class_4081.field_18272, 0x2ECC40));
    public static final class_1291 YELLOW_FLASHED = register("yellow_flashed", new AnimatableStatusEffect(class_4081.field_18272, 0xFFDC00));
    public static final class_1291 BLUR = register("blur", new AnimatableStatusEffect(class_4081.field_18272, 0xB0B0B0));
    public static final class_1291 GROUNDED = register("grounded", new AnimatableStatusEffect(class_4081.field_18272, 0x7F5217));
    public static final class_1291 INVADED = register("invaded", new AnimatableStatusEffect(class_4081.field_18272, 0x5B2C6F));
    public static final class_1291 DEADLY = register("deadly", new AnimatableStatusEffect(class_4081.field_18271, 0xB22222)
            .method_5566(class_5134.field_23721, "E7D5A6B8-9FA2-43B4-C5D6-E7F8091A2B06", 2.0, class_1322.class_1323.field_6328));
    public static final class_1291 LIFE_STEAL = register("life_steal", new AnimatableStatusEffect(class_4081.field_18271, 0x990000));
    public static final class_1291 MOTION = register("motion", new AnimatableStatusEffect(class_4081.field_18271, 0xFFD700)
            .method_5566(class_5134.field_23719, "F8E6B7C9-A0B3-44C5-D6E7-F8091A2B3C07", 0.2, class_1322.class_1323.field_6330));
    public static final class_1291 SPEED_FORCE = register("speed_force", new AnimatableStatusEffect(class_4081.field_18271, 0xFFC300));
    public static final class_1291 GAMBIT = register("gambit", new AnimatableStatusEffect(class_4081.field_18271, 0xC0392B));
    public static final class_1291 RECHARGE = register("recharge", new AnimatableStatusEffect(class_4081.field_18271, 0x27AE60));

    /**
     * Returns the effect it was given, so each field holds the registered instance.
     */
    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, class_2960.method_43902("thematic", id), effect);
    }

    /**
     * Calling this empty method loads the class, which runs the static registrations above in
     * field order.
     */
    public static void init() {
    }

    /**
     * Deals damage whenever method_5552 allows it, with the allowed spacing halving at each
     * amplifier level.
     */
    private static class PeriodicDamageEffect extends AnimatableStatusEffect {
        private final int interval;

        PeriodicDamageEffect(int color, int interval) {
            super(class_4081.field_18272, color);
            this.interval = interval;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            // Damage is a flat 1.0 whatever the amplifier; the amplifier changes only how often it
            // lands.
            entity.method_5643(entity.method_48923().method_48831(), 1.0F);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            // For BLEED, 25 >> amplifier gives 25, 12, 6, 3 and 1 ticks for amplifiers 0 to 4,
            // then 0 at amplifier 5, where ticks <= 0 makes every call return true.
            int ticks = this.interval >> amplifier;
            return ticks <= 0 || duration % ticks == 0;
        }
    }
}
