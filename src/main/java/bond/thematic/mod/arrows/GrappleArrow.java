/*
 * Turns the arrow into a grappling hook: hitting an entity or block marks the arrow as attached
 * and stores a block position in its tracked data. Each tick, while the living owner is not
 * sneaking and the hook is attached, the owner is pulled toward the arrow. Sneaking, or an owner
 * that is missing or not living, ends the grapple through discardHook, which clears the attached
 * flag, has GrappleGun destroy the hook for the stored bow item, and removes the arrow.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.mod.item.weapons.GrappleGun;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class GrappleArrow extends ThematicArrow {
    public GrappleArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        if(!super.onEntityHit(projectile, attacker, entityHitResult)) return false;
        if(entityHitResult.method_17782() != null) {
            // The int casts round the entity's position toward zero, so an x of -3.7 becomes -3
            // rather than -4.
            projectile.method_5841().method_12778(ThematicArrowEntity.ATTACHED, true);
            projectile.method_5841().method_12778(ThematicArrowEntity.HIT, new class_2338(new class_2382((int) entityHitResult.method_17782().method_19538().field_1352,
                    (int) entityHitResult.method_17782().method_19538().field_1351, (int) entityHitResult.method_17782().method_19538().field_1350)));
        }
        return true;
    }

    @Override
    public void onCollision(class_1297 projectile, class_239 hitResult) {
        // Only defers to the base collision; attaching happens in the hit callbacks.
        super.onCollision(projectile, hitResult);
    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        super.onBlockHit(blockHitResult);

        arrowEntity.method_5841().method_12778(ThematicArrowEntity.ATTACHED, true);
        // Stores the arrow's own position, not the block's, truncated the same way as for entity
        // hits.
        arrowEntity.method_5841().method_12778(ThematicArrowEntity.HIT, new class_2338(new class_2382((int) arrowEntity.method_19538().field_1352,
                (int) arrowEntity.method_19538().field_1351, (int) arrowEntity.method_19538().field_1350)));
    }

    @Override
    public void tick() {
        super.tick();
        // A missing owner still discards the hook whenever an arrowEntity exists, so the gun's
        // hook is destroyed as well.
        if(arrowEntity == null || arrowEntity.method_24921() == null) {
            if(arrowEntity != null) discardHook();
            return;
        }

        if(arrowEntity.method_24921() instanceof class_1309 livingEntity) {
            // Attached and not sneaking pulls the owner; not attached and not sneaking does
            // nothing, which leaves the arrow in flight.
            if(!livingEntity.method_5715() && arrowEntity.method_5841().method_12789(ThematicArrowEntity.ATTACHED)) {
                grappleEntity(livingEntity);
            } else if(livingEntity.method_5715()){
                discardHook();
            }
        } else {
            discardHook();
        }
    }

    public void discardHook() {
        // BOW_ITEM is read from the arrow's tracked data and names the gun stack whose hook is
        // destroyed.
        class_1799 grappleGun = arrowEntity.method_5841().method_12789(ThematicArrowEntity.BOW_ITEM);
        arrowEntity.method_5841().method_12778(ThematicArrowEntity.ATTACHED, false);
        GrappleGun.destroyHook(arrowEntity.method_37908(), grappleGun);

        arrowEntity.method_31472();
    }

    public void grappleEntity(class_1309 livingEntity) {
        // The vector from arrow to owner is scaled by -0.10, so the new velocity points at the
        // arrow at a tenth of the gap; an owner 20 blocks east of the hook gets an x velocity of
        // -2.0.
        livingEntity.method_18799(new class_243(livingEntity.method_23317() - arrowEntity.method_23317(),
                livingEntity.method_23318() - arrowEntity.method_23318(), livingEntity.method_23321() -
                arrowEntity.method_23321()).method_1021(-0.10D));
        // Both flags are set after the velocity is replaced, marking the entity's motion as
        // changed.
        livingEntity.field_6007 = true;
        livingEntity.field_6037 = true;
    }
}
