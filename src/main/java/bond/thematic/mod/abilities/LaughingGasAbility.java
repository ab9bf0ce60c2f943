/*
 * Places a stationary gas cloud that affects nearby entities while the ability is active. onPress
 * records the player's position under CLOUD_KEY and activates the ability for duration(player).
 * onTick reads that position and acts whenever the cooldown value is a multiple of 10. Each time
 * it draws a particle ring and gives every hittable entity in a box around the cloud LAUGHING and
 * two other effects. It then calls temporarilyActive on every tick.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class LaughingGasAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    private static final String CLOUD_KEY = "laughing_gas_cloud";

    public LaughingGasAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so the ability is always PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        // The cloud stays where it was cast, and moving away does not carry it along.
        AbilityUtils.storeBlockHit(playerEntity, playerEntity.method_19538(), CLOUD_KEY);
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (AbilityUtils.isActive(playerEntity, getId()) && getCooldown(playerEntity) % 10 == 0) {
            class_243 cloud = AbilityUtils.getBlockHit(playerEntity, CLOUD_KEY);
            // Without a stored position the cloud follows the player's current spot.
            if (cloud == null) cloud = playerEntity.method_19538();
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), cloud,
                    new CircleParticle(3F, (float) range(playerEntity), 64, ThematicParticleTypes.GREEN_GAS));
            double radius = range(playerEntity);
            // The box spans the radius on X and Z, and from 1 below to 3 above on Y. With radius 4
            // at (10,64,10) it runs from (6,63,6) to (14,67,14).
            for (class_1309 target : AbilityUtils.aoeTargets(playerEntity.method_37908(), new class_238(cloud.field_1352 - radius, cloud.field_1351 - 1.0, cloud.field_1350 - radius, cloud.field_1352 + radius, cloud.field_1351 + 3.0, cloud.field_1350 + radius))) {
                // The caster is skipped, as is any entity that thematic$canHit rejects.
                if (target == playerEntity || !playerEntity.thematic$canHit(target)) continue;
                // These durations are 40 ticks or more, and they are refreshed every 10 counts, so
                // the effects hold while a target stays inside.
                target.method_37222(new class_1293(ThematicStatusEffects.LAUGHING, 40, amplifier(playerEntity)), playerEntity);
                target.method_37222(new class_1293(ThematicStatusEffects.field_5899, 60, 1), playerEntity);
                target.method_37222(new class_1293(ThematicStatusEffects.field_5916, 100, 0), playerEntity);
            }
        }
        // This runs on every tick, outside the every-tenth gate and whether or not the ability is
        // active.
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
