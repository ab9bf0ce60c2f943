/*
 * A press on the server with no cooldown left starts the cooldown, then gives the player and each
 * teammate the same timed status effect. Each of them is also marked with a green particle dome.
 * getTeammates comes from the ITeammates interface. One DomeParticleData is built once and reused
 * for every spawn. duration(...) and amplifier(...) are read from the pressing player, so
 * teammates receive the presser's values rather than their own.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.DomeParticleData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2390;
import net.minecraft.class_3218;

import org.joml.Vector3f;

public class CucumberSandwichesAbility extends ThematicAbility implements IPressableAbility, ITeammates {
    public CucumberSandwichesAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }


    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Only activate on logical server
        if (!playerEntity.method_37908().field_9236) {
            this.executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if(getCooldown(playerEntity) > 0)
            return;

        // The cooldown is stored before the side and world checks, so a repeat press is refused
        // from this point even if no effect ends up applied.
        setCooldown(playerEntity, cooldown(playerEntity));

        // Only activate on logical server
        if (playerEntity.method_37908().method_8608()) {
            return;
        }

        // Check if we're on the server side
        if (playerEntity.method_37908() instanceof class_3218) {
            class_3218 serverWorld = (class_3218) playerEntity.method_37908();
            
            // Get all teammates
            List<class_1309> teammates = getTeammates(playerEntity, serverWorld);
            
            // Green dust colour with red 0.2, green 1.0 and blue 0.3, at particle scale 1.0.
            Vector3f color = new Vector3f(0.2F, 1.0F, 0.3F);
            class_2390 greenParticle = new class_2390(color, 1.0F);
            
            // The dome's first size follows range(...) and the second is a quarter of it, e.g.
            // range 8 gives 8 and 2; 60 is passed as the last setting.
            DomeParticleData domeData = DomeParticleData.atmospheric(
                    greenParticle, 
                    (float)range(playerEntity),
                    (float)range(playerEntity) / 4,
                    60
            );
            
            // Apply absorption to player and teammates
            playerEntity.method_6092(new class_1293(
                    ThematicStatusEffects.field_5924,
                    duration(playerEntity),
                    amplifier(playerEntity)
            ));
            
            // Create particle effect around player
            if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM != null) {
                // When the particle system field is null, the particles are skipped, but the
                // status effect is still applied.
                ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(
                        serverWorld,
                        playerEntity.method_19538(),
                        domeData
                );
            }
            
            // Apply to teammates
            for (class_1309 teammate : teammates) {
                // Apply same effect as player
                teammate.method_6092(new class_1293(
                        ThematicStatusEffects.field_5924,
                        duration(playerEntity),
                        amplifier(playerEntity)
                ));
                
                // Create particle effect around teammate
                if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM != null) {
                    ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(
                            serverWorld,
                            teammate.method_19538(),
                            domeData
                    );
                }
            }
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // This is the same gate as in executePress: presses count only on the server and only with
        // no cooldown remaining.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
