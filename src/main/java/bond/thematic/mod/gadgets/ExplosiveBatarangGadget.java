/*
 * A batarang that explodes where it lands, with strength 2.0 at the point of an entity hit the
 * base accepts, or 3.0 on a field_1332 collision. Both paths remove the projectile afterwards.
 * Other collision types leave it in flight, and the base collision handling is never called.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3966;

public class ExplosiveBatarangGadget extends ThematicGadget {
   public ExplosiveBatarangGadget(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
   }

   @Override
   public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
      if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;

      // The projectile itself and the three coordinates of the hit position are passed to
      // method_8437, with mode class_7867.field_40888.
      projectile.method_37908().method_8437(projectile, entityHitResult.method_17784().field_1352, entityHitResult.method_17784().field_1351, entityHitResult.method_17784().field_1350, 2.0F, class_1937.class_7867.field_40888);
      projectile.method_31472();
      return true;
   }

   @Override
   public void onCollision(ThrowableEntity projectile, class_239 hitResult) {
      // Only field_1332 results explode here, and every other type falls through without removing
      // the projectile.
      if (hitResult.method_17783().equals(class_239.class_240.field_1332)) {
         projectile.method_37908().method_8437(projectile, hitResult.method_17784().field_1352, hitResult.method_17784().field_1351, hitResult.method_17784().field_1350, 3.0F, class_1937.class_7867.field_40888);
         projectile.method_31472();
      }

   }
}
