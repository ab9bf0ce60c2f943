/*
 * Arrow that, on the server, gives each entity within radius 4 of the hit, other than its owner, a
 * short effect. It then shows a ring of particles and removes itself; all of this happens in
 * onCollision.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_239;

public class SmokeArrow extends ThematicArrow {
    public SmokeArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 result) {
        if (entity.method_37908().field_9236) return;

        // A miss returns before the removal at the end, so the arrow stays in the world.
        if (result.method_17783().equals(class_239.class_240.field_1333)) {
            return;
        }

        if (result.method_17783().equals(class_239.class_240.field_1331) || result.method_17783().equals(class_239.class_240.field_1332)) {
            GadgetUtil.effectCircle(entity.method_37908(), result.method_17784(), 4).forEach(target -> {
                if (arrowEntity.method_24921() != target) {
                    // The effect lasts 60 ticks (3 seconds) at amplifier 2; the two false flags
                    // mark it not ambient and hide its particles.
                    target.method_6092(new class_1293(ThematicStatusEffects.field_5919, 60, 2, false, false));
                }
            });
            // The particles are centred on the arrow's position, not on the hit point used for the
            // effect radius.
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(1.25f, 3f, 64, ThematicParticleTypes.field_17431));
        }

        entity.method_31472();
    }
}
