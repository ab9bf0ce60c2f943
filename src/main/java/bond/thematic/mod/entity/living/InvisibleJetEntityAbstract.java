/*
 * A flying vehicle bound to INVISIBLE_JET_ENTITY_TYPE; all of its behaviour comes from
 * AbstractFlyingVehicleEntity.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractFlyingVehicleEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1937;

public class InvisibleJetEntityAbstract extends AbstractFlyingVehicleEntity {
    public InvisibleJetEntityAbstract(class_1937 world) {
        super(ThematicEntities.INVISIBLE_JET_ENTITY_TYPE, world);
    }
}
