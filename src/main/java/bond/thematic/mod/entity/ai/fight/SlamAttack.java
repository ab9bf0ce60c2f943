/*
 * Performs a melee slam for a mob. The parent gets a hit delay of 14, and once that delay passes
 * doDelayedAction strikes every entity that aoeTargets returns in a 6 by 6 by 6 range. It then
 * spawns a circle particle system at the attacker's position.
 */
package bond.thematic.mod.entity.ai.fight;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1308;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;

public class SlamAttack<T extends class_1308> extends AnimatableMeleeAttack<T> {

    private static final int animationHitDelay = 14;
    public SlamAttack() {
        super(animationHitDelay);
    }

    @Override
    protected void doDelayedAction(T entity) {
        super.doDelayedAction(entity);
        // Each target takes 15 from a source built from the attacker and gets a CONFUSION instance
        // built with 25 and 1, but only if it has none yet, so an active one is not reset. Each
        // target also has 0.75 added to the Y part of method_18798 and field_6007 set.
        AbilityUtils.aoeTargets(entity, 6, 6, 6).forEach((target) -> {

            target.method_5643( entity.method_48923().method_48812(entity), 15f);
            if (!target.method_6059(ThematicStatusEffects.CONFUSION))
                target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 25, 1));
            target.method_18799(target.method_18798().method_1031(0, 0.75, 0));
            target.field_6007 = true;
        });
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn( entity.method_37908(), entity.method_19538(), new CircleParticle(6, 6, 75, ThematicParticleTypes.field_17431));

    }
}
