/*
 * Defines a thrown projectile that explodes when it hits a block or an entity, unless that entity
 * is its owner or a tank whose method_5642 is the owner, and then removes itself.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3966;

public class TankGrenadeAbstractEntity extends AbstractExplodeThrowableEntity {
    /**
     * The owner is null here, so the owner checks in method_7488 compare against null.
     */
    public TankGrenadeAbstractEntity(class_1937 world) {
        super(ThematicEntities.TANK_GRENADE, world, null);
        setExplodeOnImpact(true);
    }

    public TankGrenadeAbstractEntity(class_1937 world, class_1309 owner) {
        super(ThematicEntities.TANK_GRENADE, world, owner);
        setExplodeOnImpact(true);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Entity hits explode unless the hit entity is the owner, or a TankEntityAbstract whose
        // method_5642 is the owner; block hits always explode, and any other hit type does
        // nothing.
        if (hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            class_3966 entityHitResult = (class_3966) hitResult;
            if (entityHitResult.method_17782().equals(method_24921()))
                return;
            else if (entityHitResult.method_17782() instanceof TankEntityAbstract tankEntity) {
                if (tankEntity.method_5642() == method_24921()) {
                    return;
                }
            }
            explode(method_37908(), method_24515());
        } else if (hitResult.method_17783().equals(class_239.class_240.field_1332)) {
            explode(method_37908(), method_24515());
        }
    }

    @Override
    protected void explode(class_1937 world, class_2338 pos) {
        if (!world.field_9236) {
            // The blast, of power 8 at the block position's integer coordinates, is created only
            // when field_9236 is false; method_31472 below runs on either side.
            world.method_8537(method_24921(), pos.method_10263(), pos.method_10264(), pos.method_10260(), 8.0f, false, class_1937.class_7867.field_40888);
        }
        this.method_31472();
    }
}
