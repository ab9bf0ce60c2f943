/*
 * A thrown batarang with a damage of 4.0 that overrides both collision and entity-hit handling. On
 * a field_1332 or field_1331 collision it spawns a small shock circle and gives every hittable
 * entity within radius 2 a STUN effect with duration 10 and amplifier 0. Unlike the grenades, it
 * neither calls the base collision handling nor removes the projectile there. On an entity hit the
 * base accepts, it calls method_5800 on the struck entity with a new class_1538 built from
 * class_1299.field_6112.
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
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

public class ElectricBatarang extends ThematicGadget {
   public ElectricBatarang(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
      // Set after super so it replaces whatever damage value the base constructor left.
      this.damage = 4.0F;
   }

   @Override
   public void onCollision(ThrowableEntity entity, class_239 hitResult) {
      if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
         // The particles spawn before the victims are gathered, and they appear even if no one is
         // in range.
         ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), hitResult.method_17784(), new CircleParticle(0.25F, 4.0F, 96, ThematicParticleTypes.SHOCK_PARTICLE));
         GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 2).forEach((victim) -> {
            // The owner is re-read for each victim, and victims are only stunned when it is a
            // class_1309.
            if (entity.method_24921() != null && entity.method_24921() instanceof class_1309 && victim.thematic$canHit((class_1309)entity.method_24921())) {
               victim.method_6092(new class_1293(ThematicStatusEffects.STUN, 10, 0));
            }

         });
      }

   }

   @Override
   public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
      if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;

      // Guards the struck entity, which is used twice in the call below.
      if (entityHitResult.method_17782() != null) {
         // Precondition: the projectile's world must be a class_3218 for this cast to succeed.
         entityHitResult.method_17782().method_5800((class_3218)projectile.method_37908(), new class_1538(class_1299.field_6112, entityHitResult.method_17782().method_37908()));
      }

      return true;
   }
}
