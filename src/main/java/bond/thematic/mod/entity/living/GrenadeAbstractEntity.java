/*
 * A throwable explosive registered as GRENADE_ENTITY; both constructors set explodeTime to 50, and
 * the world-only form passes a null thrower.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

public class GrenadeAbstractEntity extends AbstractExplodeThrowableEntity {
    public GrenadeAbstractEntity(class_1937 world) {
        this(world, null);
    }

    public GrenadeAbstractEntity(class_1937 worldIn, class_1309 throwerIn) {
        super(ThematicEntities.GRENADE_ENTITY, worldIn, throwerIn);
        this.explodeTime = 50;
    }
}
