/*
 * Held-down spray. On each tick while the ability is held, the server spawns a spray entity from
 * about chest height along the player's view, and a sound sometimes plays. Every spray tick adds 3
 * to the cooldown counter, which acts as a heat gauge. Once the counter reaches the duration,
 * holding is forced off, and after that the counter drains through decrementCooldown. shouldTick
 * keeps the ability ticking while the counter is positive or the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.ParticleSprayEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

/**
 * ParticleSpray - Ability
 * <p>
 * Sprays particles in front of the player while the ability is held down.
 *
 */
public class ParticleSpray extends ThematicAbility implements ITickableAbility {
    public ParticleSpray(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder()
                .build();
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // For example, with duration 60 the counter reaches 60 after about 20 spray ticks (20 ×
        // 3), and then the hold is stopped.
        if (getCooldown(playerEntity) >= duration(playerEntity)) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            effect(playerEntity);
            incrementCooldown(playerEntity, 3);
        } else {
            decrementCooldown(playerEntity);
        }
    }

    public void effect(class_1657 playerEntity) {
        if (!playerEntity.method_37908().field_9236) {
            ParticleSprayEntity particleSpray = new ParticleSprayEntity(playerEntity.method_37908(), playerEntity, 2.0F);

            // The spray starts 1.05 above the feet while the player sneaks and 1.25 otherwise,
            // matching the lower stance.
            particleSpray.method_33574(new class_243(playerEntity.method_19538().method_10216(), playerEntity.method_19538().method_10214() + (playerEntity.method_5715() ? 1.05 : 1.25), playerEntity.method_19538().method_10215()));
            // Speed 3.5 with zero divergence sends each spray straight along the player's view.
            particleSpray.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 3.5F, 0.0F);
            particleSpray.method_7438(damage(playerEntity));
            // The duration serves both as the spray entity's maximum age and as the heat limit in
            // onTick.
            particleSpray.setMaxAge(duration(playerEntity));
            particleSpray.setEffect(assets().particleEffect());
            playerEntity.method_37908().method_8649(particleSpray);
        }

        // nextInt(10) == 1 gives a one-in-ten chance per spray tick. This check runs on both
        // sides, while the entity spawns only on the server.
        if (Thematic.random().nextInt(10) == 1) {
            var soundEvent = assets().convertedSound();

            if (soundEvent == null) {
                // If the ability's assets give no sound, this fallback sound is played.
                soundEvent = ThematicSounds.CANARY_CRY;
            }

            playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), soundEvent, class_3419.field_15248, 0.5f, 1.0f);
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
