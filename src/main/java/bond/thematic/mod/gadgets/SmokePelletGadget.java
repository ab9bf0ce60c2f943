/*
 * Smoke pellet gadget whose collision handler reacts only to the two non-miss hit types. It
 * applies a fresh status effect to each entity that GadgetUtil.effectCircle returns around the hit
 * point and that the thrower can hit. It then spawns a circle particle burst and removes the
 * thrown entity. A miss returns at once, so the entity is not removed on a miss.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_239;

public class SmokePelletGadget extends ThematicGadget {

    public SmokePelletGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type, cooldown);
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        // ignore misses
        if (hitResult.method_17783().equals(class_239.class_240.field_1333)) {
            return;
        }

        // Only these two hit types trigger the effect and particles; any other non-miss type skips
        // straight to removal.
        if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            var entities = GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 5);
            entities.forEach(livingEntity -> {
                // A thrower that is null or not a class_1309 means no entity is affected; the
                // check is repeated for each entity in the circle.
                if (entity.method_24921() != null && entity.method_24921() instanceof class_1309 source) {
                    if (livingEntity.thematic$canHit(source)) {
                        // A new class_1293 is built for every affected entity, with 40, 2 and both
                        // flags false.
                        livingEntity.method_6092(new class_1293(ThematicStatusEffects.field_5919, 40, 2, false, false));
                    }
                }
            });
            // Centred on the thrown entity's own position from method_19538, not on the hit point
            // method_17784 that the circle used.
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                    entity.method_37908(),
                    entity.method_19538(),
                    new CircleParticle(
                            1.25f, 3f, 64,
                            ThematicParticleTypes.field_17431));
        }

        // Reached for every result except a miss, including hit types that skipped the effect
        // above.
        entity.method_31472();
    }
}
