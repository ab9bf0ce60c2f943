/*
 * On a server-side press with no cooldown, marks the ability active for its duration and spawns a
 * purple gas ring. It gives the presser a status effect at amplifier 10. Every other living entity
 * in range is hurt, stunned and given three lasting effects. A task then explodes at the player's
 * position once the duration has passed. Failures in the particles or in one target's effects are
 * logged, not thrown, so the rest of the press still runs. `stunImmunity` always reports true.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jetbrains.annotations.NotNull;

public class SmokescreenAbility extends ThematicAbility implements IPressableAbility {

    public SmokescreenAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        // The type argument is ignored; this is always a PRESS ability.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(playerEntity.method_37908().field_9236) return;

        if(this.getCooldown(playerEntity) <= 0) {

            // The duration drives the active time, the self effect, every target effect and the
            // explosion delay.
            AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);

            // A failure to spawn particles is only logged, so effects and the explosion still
            // happen.
            try {
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), 
                    playerEntity.method_19538(), 
                    new CircleParticle(4F, (float) this.range(playerEntity), 256, 
                        ThematicParticleTypes.PURPLE_GAS));
            } catch (Exception e) {
                Thematic.LOGGER.warn("Failed to spawn smokescreen particles: {}", e.getMessage());
            }

            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, this.duration(playerEntity), 10));

            // The area query may include the presser, who is skipped so they take none of the
            // target effects.
            for(class_1309 otherTarget : AbilityUtils.aoeTargets(playerEntity, this.range(playerEntity))) {
                if(otherTarget == playerEntity) continue;

                applyActivationEffects(playerEntity, otherTarget);
            }

            // The coordinates are read when the task runs, so the power-8 blast, which sets no
            // fire, happens where the player is then, not where the key was pressed.
            this.scheduleTask("explode", this.duration(playerEntity), server -> playerEntity.method_37908().method_8537(playerEntity, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), 8F, false, class_1937.class_7867.field_40888));
        }
    }

    /**
     * Apply smokescreen activation effects to targets
     */
    private void applyActivationEffects(@NotNull class_1657 player, @NotNull class_1309 target) {
        try {
            // Apply damage
            float damage = (float) this.damage(player);
            // A damage of zero or less skips the hit, but the effects are still applied.
            if (damage > 0f) {
                target.method_5643(target.method_48923().method_48802(player), damage);
            }

            // Apply stun
            int baseDuration = this.duration(player);
            // Stun gets half the duration, other effects the full duration, both at least 1. For
            // example, duration 100 gives a stun of 50 and effects of 100; duration 1 gives a stun
            // of 1 (1/2 is 0).
            target.method_37222(new class_1293(ThematicStatusEffects.STUN, Math.max(1, baseDuration / 2)), player);

            // Apply additional negative effects for activation
            target.method_37222(new class_1293(ThematicStatusEffects.field_5899, Math.max(1, baseDuration), 2), player);   // Poison
            target.method_37222(new class_1293(ThematicStatusEffects.field_5911, Math.max(1, baseDuration), 6), player);  // Weakness
            target.method_37222(new class_1293(class_1294.field_38092, Math.max(1, baseDuration)), player);              // Darkness

        } catch (Exception e) {
            // Catching per target means one failing entity does not stop the loop over the others.
            Thematic.LOGGER.warn("Failed to apply smokescreen activation effects to {}: {}",
                target.method_5477().getString(), e.getMessage());
        }
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Returns true for every entity, with no checks.
        return true;
    }

}
