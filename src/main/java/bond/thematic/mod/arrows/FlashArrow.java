/*
 * Blinds entities near where the arrow lands, at two strengths. A collision with a block or entity
 * gives FLASHED for 50 ticks at amplifier 0 within radius 4, while onBlockHit gives 120 ticks at
 * amplifier 3 in the same radius. Each affected entity except the owner triggers one play of the
 * flash sound from the arrow.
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
import net.minecraft.class_3417;
import net.minecraft.class_3965;

public class FlashArrow extends ThematicArrow {
    public FlashArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        if(hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            hitResult.method_17784();
            // The particles appear at the arrow's position, while the effect circle uses the hit
            // position.
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(0.25f, 2.0f, 64, ThematicParticleTypes.field_11248));
            GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 4).forEach(entity2 -> {
                if(arrowEntity.method_24921() != entity2) {
                    entity2.method_6092(new class_1293(ThematicStatusEffects.FLASHED, 50, 0));
                    // The sound plays once per affected entity, so three nearby entities produce
                    // three overlapping plays.
                    arrowEntity.method_5783(class_3417.field_14917, 1.0f, 1.0f);
                }
            });
        }
    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        // The base block-hit handling runs first, then the stronger flash.
        super.onBlockHit(blockHitResult);
        GadgetUtil.effectCircle(arrowEntity.method_37908(), blockHitResult.method_17784(), 4).forEach(entity2 -> {
            if(arrowEntity.method_24921() != entity2) {
                // 120 ticks is 6 seconds, and amplifier 3 is level 4.
                entity2.method_6092(new class_1293(ThematicStatusEffects.FLASHED, 120, 3));
                arrowEntity.method_5783(class_3417.field_14917, 1.0f, 1.0f);
            }
        });
    }
}
