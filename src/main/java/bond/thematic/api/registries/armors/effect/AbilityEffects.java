/*
 * Declares the built-in ability effects, each one registered into AbilityEffectRegistry as a
 * static field when the class initializes. Calling the empty init forces that initialization. Each
 * effect overrides only the hooks it reacts to, so a call to any other hook does nothing.
 */
package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3965;

public class AbilityEffects {
    public static final AbilityEffect GENERIC_EFFECT = AbilityEffectRegistry.register("generic", new AbilityEffect() {
        @Override
        public void effect(class_1297 projectile, class_1309 target, class_1309 owner, float damage) {
            // The damage source is built from both the projectile and its owner.
            target.method_5643(target.method_48923().method_48800(projectile, owner), damage);
        }
    });

    public static final AbilityEffect IGNITE_EFFECT = AbilityEffectRegistry.register("ignite", new AbilityEffect() {
        @Override
        public void effect(class_1309 target, class_1309 attacker) {
            // Only the target-hit hook sets fire; the block-hit hook below places a fire block
            // instead.
            target.method_5639(5);
        }

        @Override
        public void effect(class_3965 blockHitResult, class_1297 source) {
            class_1937 world = source.method_37908();
            // Fire goes into the block adjacent to the hit face, and only server-side and only
            // when that block is air.
            class_2338 firePos = blockHitResult.method_17777().method_10093(blockHitResult.method_17780());
            if (!world.field_9236 && world.method_8320(firePos).method_26215()) {
                world.method_8501(firePos, class_2246.field_10036.method_9564());
            }
        }
    });

    public static final AbilityEffect PUSH_EFFECT = AbilityEffectRegistry.register("push", new PushEffect());

    public static final AbilityEffect EXPLOSIVE_EFFECT = AbilityEffectRegistry.register("explosive", new AbilityEffect() {
        @Override
        public void effect(class_1937 world, class_2338 pos) {
            if (!world.field_9236) {
                // The explosion is centered in the block, with strength 2.
                world.method_8537(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 2.0F, false, class_1937.class_7867.field_40888);
            }
        }

        @Override
        public void effect(class_3965 blockHitResult, class_1297 source) {
            // Block hits reuse the world-position hook at the hit block itself, not at the
            // adjacent block used by ignite.
            this.effect(source.method_37908(), blockHitResult.method_17777());
        }
    });

    public static final AbilityEffect STAGGER_EFFECT = AbilityEffectRegistry.register("stagger", new AbilityEffect() {
        @Override
        public void effect(class_1309 target, class_1309 attacker) {
            // 40 ticks at amplifier 0, with the attacker recorded as the source.
            target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, 40, 0), attacker);
        }
    });

    public static final AbilityEffect FROZEN_EFFECT = AbilityEffectRegistry.register("frozen", new AbilityEffect() {
        @Override
        public void effect(class_1309 target, class_1309 attacker) {
            // 60 ticks at amplifier 1; FreezeRenderLayer draws its ice overlay while this effect
            // is present.
            target.method_37222(new class_1293(ThematicStatusEffects.FROZEN, 60, 1), attacker);
        }
    });

    public static final AbilityEffect DISTINGUISH_EFFECT = AbilityEffectRegistry.register("distinguish", new AbilityEffect() {
        @Override
        public void effect(class_1309 target, class_1309 attacker) {
            // Extinguishes the target without dealing any damage.
            target.method_5646();
        }

        @Override
        public void effect(class_3965 blockHitResult, class_1297 source) {
            class_1937 world = source.method_37908();
            class_2338 firePos = blockHitResult.method_17777().method_10093(blockHitResult.method_17780());
            // Removes the block next to the hit face only when it is fire, and only server-side.
            if (!world.field_9236 && world.method_8320(firePos).method_27852(class_2246.field_10036)) {
                world.method_8650(firePos, false);
            }
        }
    });

    public static final AbilityEffect WATER_EFFECT = AbilityEffectRegistry.register("water", new AbilityEffect() {
        @Override
        public void effect(class_1937 world, class_2338 pos) {
            // The particle is centered on top of the block with an upward velocity of 0.2.
            world.method_8406(class_2398.field_11202, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0, 0.2, 0.0);
        }

        @Override
        public void effect(class_1309 target, class_1309 attacker) {
            target.method_5646();
            // Knockback strength 0.5, directed by the x and z offsets between the attacker and the
            // target.
            target.method_6005(0.5, attacker.method_23317() - target.method_23317(), attacker.method_23321() - target.method_23321());
        }
    });

    public static void init() {
    }
}
