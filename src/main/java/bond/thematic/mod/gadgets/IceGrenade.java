/*
 * A thrown grenade that, on a field_1332 or field_1331 collision, applies FROZEN with duration 200
 * and amplifier 4 to every entity within radius 2 that the thrower may hit. It also spawns a ring
 * of field_28013 particles and places ICY_BLOCK, with a random LAYERS value, on qualifying
 * positions within radius 4 of the hit. Block placement needs a class_1657 owner who passes
 * ThematicHelper.canGrief. The projectile is removed after any result except field_1333, and the
 * base collision handling is not called.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.decoration.BlockIcy;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

public class IceGrenade extends ThematicGadget {
   public IceGrenade(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
   }

   @Override
   public void onCollision(ThrowableEntity entity, class_239 hitResult) {
      if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;

      if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
         GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 2).forEach((victim) -> {
            if (entity.method_24921() != null && entity.method_24921() instanceof class_1309 && victim.thematic$canHit((class_1309)entity.method_24921())) {
               victim.method_6092(new class_1293(ThematicStatusEffects.FROZEN, 200, 4, false, false));
            }

         });
         // Centred on the grenade's own position from method_19538(), not on the hit point used
         // for victims and blocks.
         ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(1.25F, 4.0F, 32, class_2398.field_28013));
         GadgetUtil.applyCircle(hitResult.method_17784(), 4).forEach((block) -> {
            // The owner is re-read for every position, and a non-player owner places nothing.
            class_1297 owner = entity.method_24921();
            if (owner instanceof class_1657 playerEntity) {
               // Only place ice on empty blocks that rest on a solid one
               if (entity.method_37908().method_8320(block).method_26204() == class_2246.field_10124 && entity.method_37908().method_8320(block.method_10087(1)).method_26204() != class_2246.field_10124 && ThematicHelper.canGrief(playerEntity, block, false)) {
                  entity.method_37908().method_8501(block, BlockRegistry.ICY_BLOCK.method_9564());
                  // The state is read back and checked so LAYERS is only set on a position that
                  // now holds ICY_BLOCK.
                  class_2680 blockState = entity.method_37908().method_8320(block);
                  if (blockState.method_26204() == BlockRegistry.ICY_BLOCK) {
                     // nextInt(4) + 1 gives a layer count from 1 to 4, and the block is set a
                     // second time with that value.
                     entity.method_37908().method_8501(block, (class_2680)blockState.method_11657((class_2769)BlockIcy.LAYERS, Thematic.random.nextInt(4) + 1));
                  }

               }
            }
         });
      }

      entity.method_31472();
   }
}
