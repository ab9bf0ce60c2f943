/*
 * Arrow that explodes where it lands. onEntityHit explodes at the entity hit point once the base
 * handling accepts the hit, and onCollision explodes on block hits. Both use the same power of
 * 1.85 and remove the arrow straight after the blast.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3966;

public class MoreExplosiveArrow extends ThematicArrow {
    public MoreExplosiveArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
        // Direct damage is 1; the explosion is separate from this value.
        this.damage = 1f;
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 entity, class_3966 entityHitResult) {
        // A hit the base class rejects (returns false) gets no explosion, and the false is passed
        // on.
        if (!super.onEntityHit(projectile, entity, entityHitResult)) return false;
        projectile.method_37908().method_8437(projectile, entityHitResult.method_17784().field_1352, entityHitResult.method_17784().field_1351, entityHitResult.method_17784().field_1350, 1.85f, class_1937.class_7867.field_40888);
        projectile.method_31472();
        return true;
    }

    @Override
    public void onCollision(class_1297 entity, class_239 result) {
        // Only the block hit type explodes here; entity hits are exploded in onEntityHit instead.
        if (result.method_17783().equals(class_239.class_240.field_1332)) {
            entity.method_37908().method_8437(entity, result.method_17784().field_1352, result.method_17784().field_1351, result.method_17784().field_1350, 1.85f, class_1937.class_7867.field_40888);
            entity.method_31472();
        }
    }
}
