/*
 * Tank variant bound to the construct tank entity type, with all behavior inherited from
 * TankEntityAbstract.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1937;

public class ConstructTankEntityEntityAbstract extends TankEntityAbstract {
    public ConstructTankEntityEntityAbstract(class_1937 level) {
        super(ThematicEntities.TANK_CONSTRUCT_ENTITY_TYPE, level);
    }
}
