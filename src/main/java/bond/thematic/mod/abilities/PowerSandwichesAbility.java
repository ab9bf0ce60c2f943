/*
 * On a server-side press off cooldown, starts the cooldown and then gives the presser and every
 * entity returned by getTeammates the same two status effects, field_5924 and RECHARGE, each for
 * duration() ticks at amplifier(). Duration and amplifier are always read from the presser, not
 * from the recipient. One DomeParticleData built from the presser's range is reused to draw a dome
 * around each recipient. Client-side presses do nothing, and canPress applies the same cooldown
 * and side test.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.DomeParticleData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public class PowerSandwichesAbility extends ThematicAbility implements IPressableAbility, ITeammates {
    private final CorpsType corpsType;

    /**
     * A null corps falls back to GREEN, so corpsType is never null when executePress asks it for a
     * particle type.
     */
    public PowerSandwichesAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    /**
     * Null is resolved to GREEN before the id is built, so the id and the stored corps always
     * agree.
     */
    public static PowerSandwichesAbility createForCorps(CorpsType corpsType) {
        CorpsType finalCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;
        String abilityId = finalCorpsType.createAbilityId("sandwiches");
        return new PowerSandwichesAbility(abilityId, finalCorpsType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity);
        }
    }

    private void executePress(class_1657 playerEntity) {
        // onPress reaches this point without going through canPress, so this guard is what stops a
        // second use during cooldown. The cooldown is set before any effect is applied, so nothing
        // later in the method can skip it.
        if (getCooldown(playerEntity) > 0) return;
        
        // Start the cooldown
        setCooldown(playerEntity, cooldown(playerEntity));
        
        // The cast holds only because onPress calls this on the server side.
        class_3218 serverWorld = (class_3218) playerEntity.method_37908();
        List<class_1309> teammates = getTeammates(playerEntity);
        
        // Create the dome particle data
        DomeParticleData domeData = DomeParticleData.atmospheric(
            corpsType.getParticleType(),
            (float) range(playerEntity),
            (float) range(playerEntity) / 4.0f,
            60
        );
        
        // Apply effect to the player themselves
        playerEntity.method_6092(new class_1293(
            ThematicStatusEffects.field_5924, 
            duration(playerEntity), 
            amplifier(playerEntity)
        ));
        playerEntity.method_6092(new class_1293(
            ThematicStatusEffects.RECHARGE, 
            duration(playerEntity), 
            amplifier(playerEntity)
        ));
        
        // Display particle effect around the player
        if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM != null) {
            // Effects are applied even when the particle system is absent; only the visual is
            // skipped.
            ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(
                serverWorld, 
                playerEntity.method_19538(), 
                domeData
            );
        }

        // Apply effects to teammates
        for (class_1309 teammate : teammates) {
            teammate.method_6092(new class_1293(
                ThematicStatusEffects.RECHARGE, 
                duration(playerEntity), 
                amplifier(playerEntity)
            ));
            teammate.method_6092(new class_1293(
                ThematicStatusEffects.field_5924,
                duration(playerEntity),
                amplifier(playerEntity)
            ));
            // Display particle effect around each teammate
            if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM != null) {
                ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(
                    serverWorld, 
                    teammate.method_19538(), 
                    domeData
                );
            }
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
