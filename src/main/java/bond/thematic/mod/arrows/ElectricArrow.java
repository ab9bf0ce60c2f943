/*
 * On a server-side block or entity hit, draws a ring of shock particles at the impact and gives
 * every entity in a radius-3 circle, except the arrow's owner, the SHOCK effect for 80 ticks at
 * amplifier 0. The arrow itself is not discarded here.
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

public class ElectricArrow extends ThematicArrow {
    public ElectricArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        if (entity.method_37908().field_9236) return;
        if(hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            // The ring is centred on the hit position rather than on the arrow's own position.
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), hitResult.method_17784(), new CircleParticle(0.25f, 4.0f, 96, ThematicParticleTypes.SHOCK_PARTICLE));
            GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 3).forEach(entity2 -> {
                // The comparison is by reference, so only the owner itself is spared and every
                // other entity in the circle is shocked.
                if(arrowEntity.method_24921() != entity2) {
                    entity2.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 80, 0));

                }
            });
        }
    }
}
