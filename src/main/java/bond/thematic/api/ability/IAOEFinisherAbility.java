/*
 * Adds a default finisher. It spawns a circle particle effect at the player's position, then gives
 * each target within range(player) its finisher status effects and a method_6005 call of strength
 * 1.0. Nothing happens while method_37908().field_9236 is true.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;

public interface IAOEFinisherAbility extends IAbilityLike {

    CircleParticle getFinisherParticleData(class_1657 player);

    List<class_1293> getFinisherStatusEffects(class_1657 player, class_1309 target);

    default void executeFinisher(class_1657 player) {
        if (player.method_37908().field_9236) return;

        // The particles spawn once per call, before any target is handled.
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(player.method_37908(), player.method_19538(), this.getFinisherParticleData(player));

        for (class_1309 target : AbilityUtils.aoeTargets(player, this.range(player))) {
            for (class_1293 effect : this.getFinisherStatusEffects(player, target)) {
                target.method_6092(new class_1293(effect));
            }
            // away points from the player to the target. Its x and z components are negated before
            // being passed to method_6005.
            class_243 away = target.method_19538().method_1020(player.method_19538());
            target.method_6005(1.0, -away.field_1352, -away.field_1350);
        }
    }
}
