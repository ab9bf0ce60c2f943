/*
 * Teeth projectile built on the explode-throwable base and bound to the teeth entity type.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

public class ExplodingTeethAbstractEntity extends AbstractExplodeThrowableEntity {
    public ExplodingTeethAbstractEntity(class_1937 world) {
        this(world, null);
    }

    public ExplodingTeethAbstractEntity(class_1937 world, class_1309 shooter) {
        super(ThematicEntities.TEETH_ENTITY, world, shooter);
        // Set after the super constructor runs, so 90 replaces any explodeTime the base assigned.
        this.explodeTime = 90;
    }
}
