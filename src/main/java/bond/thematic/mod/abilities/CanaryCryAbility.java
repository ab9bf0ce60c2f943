/*
 * Implements a held scream. Each server tick while held, onTick spawns a CanaryCryEntity aimed by
 * the player's method_36455 and method_36454 and adds 1 to the cooldown, so the cooldown also
 * works as a use meter. The hold is stopped once that meter reaches the duration, and it counts
 * back down while not held. The static effect method is a separate burst: sound, particle ring,
 * then damage, knockback and stagger on targets within 4.0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.CanaryCryEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class CanaryCryAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    public CanaryCryAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /**
     * Damage and duration come from the caller rather than this ability's options, and the target
     * radius is fixed at 4.0.
     */
    public static void effect(class_1657 playerEntity, double damage, int duration, class_2394 particle) {
        if (playerEntity.method_37908().field_9236) return;

        playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.CANARY_CRY, class_3419.field_15248, 1.0F, 1.0F);
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(1.0F, 4.0F, 64, particle));

        for (class_1309 target : AbilityUtils.aoeTargets(playerEntity, 4.0)) {
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage);
            class_243 away = target.method_19538().method_1020(playerEntity.method_19538());
            // The offset is passed negated, that is, player position minus target position.
            target.method_6005(1.5, -away.field_1352, -away.field_1350);
            // Stagger lasts half the given duration, at least 1 tick; a duration of 1 halves to 0
            // by integer division, so max lifts it to 1.
            target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, Math.max(1, duration / 2), 0), playerEntity);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Checked before the held branch, so a hold that starts from cooldown 0 with duration 100
        // spawns 100 entities (cooldown 0 to 99). The next tick stops it and begins counting down.
        if (getCooldown(playerEntity) >= duration(playerEntity)) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // From cooldown 0 the sound plays on the first held tick and then every 20 held ticks.
            if (getCooldown(playerEntity) % 20 == 0) {
                playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.CANARY_CRY, class_3419.field_15248, 0.5F, 1.0F);
            }
            CanaryCryEntity canaryCry = new CanaryCryEntity(playerEntity.method_37908(), playerEntity);
            canaryCry.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 3.5F, 0.0F);
            playerEntity.method_37908().method_8649(canaryCry);
            incrementCooldown(playerEntity, 1);
        } else {
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // Movement stays blocked for as long as the scream is held.
        return AbilityUtils.isHeldDown(livingEntity, getId()) || super.blockMovement(livingEntity);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Keeps ticking after release while the cooldown is above 0, so it can drain.
        return !player.method_37908().field_9236 && (AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0);
    }
}
