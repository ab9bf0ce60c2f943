/*
 * Plain arrow that leaves all hit handling to the base class on the server. On the client, entity
 * hits report success at once without running the base logic.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;

import net.minecraft.class_1297;
import net.minecraft.class_3966;

public class DefaultArrow extends ThematicArrow {
    public DefaultArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        if(projectile.method_37908().field_9236) return true;
        return super.onEntityHit(projectile, attacker, entityHitResult);
    }
}
