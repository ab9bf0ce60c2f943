/*
 * A press ability that pushes entities along the player's look direction. On the server, with no
 * cooldown pending, it damages and launches each target of an area query offset along the look
 * vector. It then starts the cooldown and spawns tornado ring particles at the player.
 * damageAndKnockbackEntities does the per-target work and takes the horizontal direction as two
 * components.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class PsionicPushAbility extends ThematicAbility implements IPressableAbility {

    public PsionicPushAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /*
     * Use the IPressableAbility#onPress method
     */
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0) {
            // Only the x and z parts of the unit look vector are used, so looking up or down
            // shortens both the offset and the push.
            class_243 direction = playerEntity.method_5720();
            // The cast assumes the pressing player is a server player entity.
            damageAndKnockbackEntities((class_3222) playerEntity, direction.field_1352, direction.field_1350);
            // The cooldown is set even when no entity was hit.
            setCooldown(playerEntity, this.cooldown(playerEntity));
            // Spawns one more ring per press, after the rings spawned for each target.
            ThematicParticleSystems.TORNADO_PARTICLE_SYSTEM.spawn(
                    playerEntity.method_37908(),
                    playerEntity.method_19538().method_1031(0, 1, 0),
                    new CircleParticle(3F, (float) range(playerEntity) * 2F, 100, ThematicParticleTypes.field_11216)
            );
        }
    }

    public void damageAndKnockbackEntities(class_3222 playerEntity, double directionX, double directionZ) {
        // Example: with range 5 and the player looking along +X, the area query gets the arguments
        // 5, 1 and 0.
        AbilityUtils.aoeTargets(playerEntity, directionX * this.range(playerEntity), 1, directionZ * this.range(playerEntity)).forEach(entity -> {
            entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));
            // Adds 2.5 times the direction horizontally and 1.5 upward to the existing velocity;
            // facing +X this adds (2.5, 1.5, 0).
            entity.method_18799(entity.method_18798().method_1031(directionX * 2.5, 1.5, directionZ * 2.5));
            // Both flags are set after changing the velocity so that the change is sent to
            // clients.
            entity.field_6037 = true;
            entity.field_6007 = true;

            // Spawn a tornado particle system at the player for every target hit
            ThematicParticleSystems.TORNADO_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538().method_1031(0, 1, 0), new CircleParticle(3F, (float) range(playerEntity) * 2F, 100, ThematicParticleTypes.field_11216));
        });
    }
}
