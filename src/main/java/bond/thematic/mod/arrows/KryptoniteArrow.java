/*
 * On an entity hit that the base class accepts, deals kryptonite damage whose size depends on the
 * target. Players with the weakness_kryptonite ability take 100 damage plus four status effects,
 * and every other target takes 3. In both cases, a kryptonite particle ring sized to the target's
 * height is spawned at its position.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.damage.ThematicDamageSource;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class KryptoniteArrow extends ThematicArrow {
    public KryptoniteArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;
        class_1297 entity = entityHitResult.method_17782();

        if (entity instanceof class_1657 playerEntity && AbilityUtils.hasAbility(playerEntity, "weakness_kryptonite")) {
            // The damage source records both the projectile and the attacker passed in.
            entity.method_5643(ThematicDamageSource.of(entity.method_37908(), ThematicDamageSource.KRYPTONITE, projectile, attacker), 100.0f);
            // The four durations are 100, 140, 120 and 160 ticks, which is 5 to 8 seconds;
            // amplifiers 25 and 50 are levels 26 and 51.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, 100, 25, false, false));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5916, 140, 1, false, false));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5911, 120, 50, false, false));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.BLEED, 160, 2, false, false));
        } else {
            entity.method_5643(ThematicDamageSource.of(entity.method_37908(), ThematicDamageSource.KRYPTONITE, projectile, attacker), 3.0f);
        }

        // The target's height is the first CircleParticle argument, so a 1.8-block-tall player
        // gives 1.8.
        ThematicParticleSystems.KRYPTONITE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(entity.method_17682(), 2.0f, 64));

        return true;
    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        // Only the base block-hit handling runs; hitting a block has no kryptonite effect.
        super.onBlockHit(blockHitResult);
    }
}
