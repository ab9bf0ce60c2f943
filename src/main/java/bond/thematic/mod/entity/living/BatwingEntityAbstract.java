/*
 * Defines a flying vehicle that is given the eject ability at construction. Passengers are set at
 * its X and Z and 0.375 below its Y.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractFlyingVehicleEntity;
import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

/**
 * Batwing vehicle entity.
 */
public class BatwingEntityAbstract extends AbstractFlyingVehicleEntity {

    public BatwingEntityAbstract(class_1937 world) {
        super(ThematicEntities.BATWING_ENTITY_TYPE, world);
        addAbility(VehicleAbilities.getAbility("eject"));
    }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        super.method_5865(passenger, positionUpdater);
        // Runs after the parent call, so this position replaces whatever the parent applied.
        positionUpdater.accept(passenger, this.method_23317(), this.method_23318() - 0.375d, this.method_23321());
    }
}
