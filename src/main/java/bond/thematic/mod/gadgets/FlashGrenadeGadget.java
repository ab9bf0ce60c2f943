/*
 * A thrown grenade that, on a field_1332 or field_1331 collision, plays sound field_14917 to every
 * entity within radius 4 that the thrower may hit. Each of those entities also gets FLASHED with
 * duration 100, amplifier 3 and both boolean flags false. The sound then plays once more at the
 * grenade. The base collision handling runs first, and the projectile is then removed unless the
 * result was field_1333.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_3417;

public class FlashGrenadeGadget extends ThematicGadget {
   public FlashGrenadeGadget(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
   }

   @Override
   public void onCollision(ThrowableEntity entity, class_239 hitResult) {
      super.onCollision(entity, hitResult);

      if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;

      if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
         GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 4).forEach((victim) -> {
            // Victims are only affected when the owner is a class_1309, since thematic$canHit
            // needs one.
            if (entity.method_24921() != null && entity.method_24921() instanceof class_1309 && victim.thematic$canHit((class_1309)entity.method_24921())) {
               victim.method_5783(class_3417.field_14917, 1.0F, 1.0F);
               victim.method_6092(new class_1293(ThematicStatusEffects.FLASHED, 100, 3, false, false));
            }

         });
         // Plays even when no victim was in range.
         entity.method_5783(class_3417.field_14917, 1.0F, 1.0F);
      }

      entity.method_31472();
   }
}
