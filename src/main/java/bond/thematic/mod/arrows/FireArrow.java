/*
 * On a block or entity hit, sets every entity within a radius-3 circle of the impact that the
 * owner can hit on fire for 7 seconds, then shows a ring of flame particles around the arrow.
 * Every collision that is not a miss discards the arrow afterwards.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_239;

public class FireArrow extends ThematicArrow {
    public FireArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        if(hitResult.method_17783().equals(class_239.class_240.field_1333)) return;
        if(hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 3).forEach(target -> {
                // The owner is read again for each target, and a non-living owner ignites nothing.
                class_1297 owner = arrowEntity.method_24921();
                if(owner instanceof class_1309 living) {
                    if (AbilityUtils.canHit(living, target)) {
                        // The argument is in seconds, so 7 gives 140 ticks of burning.
                        target.method_5639(7);
                    }
                }
            });

            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(1.5f, 4f, 128, ThematicParticleTypes.field_11240));
        }

        // This runs for every collision type except a miss, because the miss case returned early.
        entity.method_31472();
    }
}
