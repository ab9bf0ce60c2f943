/*
 * A thrown grenade that, on a field_1332 or field_1331 hit, finds entities within radius 4 of the
 * hit point through GadgetUtil.effectCircle. For each player the thrower may hit, it puts every
 * gadget in their "gadgets" inventory and every arrow in their "quiver" inventory on cooldown.
 * Each item's cooldown is its own cooldown() scaled by that player's ThematicHelper.getUtility
 * value. A shock circle particle then spawns once at the hit point. The projectile is removed
 * after any result other than field_1333, including hit types not handled here.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;

import java.util.Iterator;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;

public class EMPGrenadeGadget extends ThematicGadget {
   public EMPGrenadeGadget(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
   }

   @Override
   public void onCollision(ThrowableEntity entity, class_239 hitResult) {
      // The base collision handling runs first, for every hit type including field_1333.
      super.onCollision(entity, hitResult);

      // A field_1333 result returns before method_31472, so the projectile stays alive.
      if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;

      if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
         GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 4).forEach(victim -> {
            // The owner must be a class_1309 because thematic$canHit takes one, and victims that
            // are not class_1657 are passed over.
            if (entity.method_24921() != null && entity.method_24921() instanceof class_1309 && (victim.thematic$canHit((class_1309)entity.method_24921())) && victim instanceof class_1657) {
               class_1657 playerEntity = (class_1657)victim;
               NBTInventory gadgets = ((InventoryComponent)EntityComponents.INVENTORIES.get(playerEntity)).getInventory("gadgets");
               NBTInventory quiver = ((InventoryComponent)EntityComponents.INVENTORIES.get(playerEntity)).getInventory("quiver");

               // Put every gadget and arrow on cooldown
               Iterator iterator = gadgets.getItems().iterator();

               while(iterator.hasNext()) {
                  class_1799 itemStack = (class_1799)iterator.next();
                  // Stacks that getGadget maps to null are skipped and get no cooldown.
                  ThematicGadget thematicGadget = ThematicHelper.getGadget(itemStack);
                  if (thematicGadget != null) {
                     // Example: a cooldown of 50.0 and a utility of 1.2 give (int)60.0 = 60. The
                     // cast truncates, so 0.35 × 1.0 becomes 0.
                     playerEntity.method_7357().method_7906(itemStack.method_7909(), (int)(thematicGadget.cooldown() * ThematicHelper.getUtility(playerEntity)));
                  }
               }

               // The same iterator variable is reused for the quiver, with items looked up through
               // getArrow instead of getGadget.
               iterator = quiver.getItems().iterator();

               while(iterator.hasNext()) {
                  class_1799 itemStack = (class_1799)iterator.next();
                  ThematicArrow thematicGadget = ThematicHelper.getArrow(itemStack);
                  if (thematicGadget != null) {
                     playerEntity.method_7357().method_7906(itemStack.method_7909(), (int)(thematicGadget.cooldown() * ThematicHelper.getUtility(playerEntity)));
                  }
               }
            }

         });
         // Spawned once per collision, not once per victim, after all cooldowns are set.
         ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), hitResult.method_17784(), new CircleParticle(0.65F, 6.0F, 96, ThematicParticleTypes.SHOCK_PARTICLE));
      }

      entity.method_31472();
   }
}
