/*
 * Equips two weapons through the EquipItemAbility base when toggled on, and at the same moment
 * drops eight grenades that explode on impact in a ring around the user. Toggling on stores the
 * duration as this ability's active counter. onTick counts that counter down on the server. When
 * it runs out, onTick calls toggleOffEvent, which bursts a particle ring and applies bleed to
 * entities in range, then stores the cooldown in the same counter with active false. shouldTick
 * and getTickInterval keep this running every tick while active and every fifth tick while only
 * cooling down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class DemolitionExpertAbility extends EquipItemAbility implements ITickableAbility {
    public DemolitionExpertAbility(String id) {
        // Items to equip are given as id;count strings, one of each weapon here.
        super(id, new String[]{}, new String[]{"pointblank:m32mgl;1", "pointblank:ump45;1"});
        effectedStats.put(Stats.DEFENSE,10);
        effectedStats.put(Stats.UTILITY,10);
    }

    @Override
    public void toggleOnEvent(class_1309 playerEntity) {
        super.toggleOnEvent(playerEntity);
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);

        // Grenade barrage from above in a circle around the player
        for (int i = 0; i < 8; i++) {
            GrenadeAbstractEntity grenade = new GrenadeAbstractEntity(playerEntity.method_37908(), playerEntity);
            // The angle steps by a quarter of pi, so i = 0..7 covers the full circle at 45 degree
            // spacing; for example i = 2 gives pi/2, so sin is 1 and cos is 0, and that grenade
            // spawns 8 blocks along +X.
            float angle = (float) (i * Math.PI / 4);
            double radius = 8.0;

            // Calculate spawn position on the circle
            double spawnX = playerEntity.method_23317() + Math.sin(angle) * radius;
            double spawnZ = playerEntity.method_23321() + Math.cos(angle) * radius;
            double spawnY = playerEntity.method_23318() + 15.0;

            grenade.method_23327(spawnX, spawnY, spawnZ);

            // Aim down to the player's height below the spawn point with slight spread
            double targetX = spawnX + (Math.random() * 2 - 1);
            double targetZ = spawnZ + (Math.random() * 2 - 1);
            double targetY = playerEntity.method_23318();

            // The direction is almost straight down, because the horizontal offset is under one
            // block each way over a 15 block drop; for example (0.5, -15, 0) normalises to about
            // (0.033, -0.999, 0).
            double dirX = targetX - spawnX;
            double dirY = targetY - spawnY;
            double dirZ = targetZ - spawnZ;
            double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);

            // The length can never be zero here, because dirY is always -15.
            dirX /= length;
            dirY /= length;
            dirZ /= length;

            float speed = 1.2f;
            // Launched at speed 1.2 with zero divergence, so the random target offset above is the
            // only spread.
            grenade.method_7485(dirX, dirY, dirZ, speed, 0.0f);
            // The ability's damage is added on top of the grenade's existing damage rather than
            // replacing it.
            grenade.method_7438(grenade.method_7448() + damage(playerEntity));
            grenade.field_7572 = class_1665.class_1666.field_7594;
            grenade.setExplodeOnImpact(true);

            playerEntity.method_37908().method_8649(grenade);
        }
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity,@NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        // The countdown runs only on the server; the client returns right after the base tick.
        if (playerEntity.method_37908().field_9236) return;

        // Check if ability is active (during duration)
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Active time has run out
            if (getCooldown(playerEntity) <= 0) {
                // Deactivate ability and start cooldown
                toggleOffEvent(playerEntity);
                // The same per-ability counter that held the remaining active time is reused for
                // the cooldown, now flagged inactive.
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            } else {
                decrementCooldown(playerEntity);
            }
            return;
        }

        // Handle cooldown when ability is not active
        decrementCooldown(playerEntity);
    }
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325()
                && (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0);
    }
    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return AbilityUtils.isActive(player, getId()) ? 1 : 5;
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(livingEntity.method_37908(),
                livingEntity.method_19538(), new CircleParticle(4, 10, 32, ThematicParticleTypes.field_11237));
        // The range is truncated to an int, so a range of 6.9 searches radius 6. Each found entity
        // is checked with thematic$canHit against the user, and each one that passes bleeds for
        // 300 ticks, which is 15 seconds.
        GadgetUtil.effectCircle(livingEntity.method_37908(), livingEntity.method_19538(), (int) range(livingEntity)).forEach(target -> {
            if (target.thematic$canHit(livingEntity)) {
                target.method_37222(new class_1293(ThematicStatusEffects.BLEED, 300), livingEntity);
            }
        });
    }
}
