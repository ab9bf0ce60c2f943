/*
 * A thrown batarang with a damage of 7.0 that calls method_5639(3) on what it strikes. On an
 * entity hit the base accepts, this happens to the struck entity. On a field_1332 or field_1331
 * collision, it happens to every hittable entity within radius 2. Then, for each position from
 * GadgetUtil.applyCircle of radius 2, it spawns particle field_11240 one block above and sends a
 * "FLAME" packet on JL1.PARTICLE to players tracking that position. The projectile is removed
 * after any collision other than field_1333, and the base collision handling is not called.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.mod.collections.jl.JL1;

import java.util.Iterator;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

public class HeatedBatarangGadget extends ThematicGadget {
   public HeatedBatarangGadget(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
      this.damage = 7.0F;
   }

   @Override
   public void onCollision(ThrowableEntity entity, class_239 hitResult) {
      if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;

      if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
         GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 2).forEach((victim) -> {
            // The owner must be a class_1309 for any victim to be affected.
            if (entity.method_24921() != null && entity.method_24921() instanceof class_1309 && victim.thematic$canHit((class_1309)entity.method_24921())) {
               victim.method_5639(3);
            }

         });
         GadgetUtil.applyCircle(hitResult.method_17784(), 2).forEach((block) -> {
            // Spawned at y + 1 with velocity (0, 1, 0), the same raised position that is written
            // into the packet.
            entity.method_37908().method_8406(class_2398.field_11240, (double)block.method_10263(), (double)(block.method_10264() + 1), (double)block.method_10260(), 0.0, 1.0, 0.0);
            // A fresh buffer per position holds the raised block position followed by the string
            // "FLAME".
            class_2540 buf = PacketByteBufs.create();
            buf.method_10807(new class_2338(block.method_10263(), block.method_10264() + 1, block.method_10260()));
            buf.method_10814("FLAME");
            // Tell every player tracking this block to show the flame particle
            Iterator iterator = PlayerLookup.tracking((class_3218)entity.method_37908(), block).iterator();

            while(iterator.hasNext()) {
               class_3222 player = (class_3222)iterator.next();
               // The same buffer object is sent to each tracking player of this position.
               ServerPlayNetworking.send(player, JL1.PARTICLE, buf);
            }

         });
      }

      entity.method_31472();
   }

   @Override
   public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
      // Only reached with the base's approval, so a rejected hit does not call method_5639.
      if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;

      entityHitResult.method_17782().method_5639(3);
      return true;
   }
}
