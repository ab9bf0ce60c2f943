/*
 * Defines a ground vehicle that is given the eject ability and a config with acceleration rate
 * 0.01 and max speed 2.65. Passengers are placed at its X and Z and 0.35 below its Y, after the
 * parent has positioned them.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractGroundVehicleEntity;
import bond.thematic.api.registries.entity.VehicleConfig;
import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

/**
 * Batmobile vehicle entity.
 */
public class BatmobileEntityAbstract extends AbstractGroundVehicleEntity {

    public BatmobileEntityAbstract(class_1937 world) {
        super(ThematicEntities.BATMOBILE_ENTITY_TYPE, world);
        addAbility(VehicleAbilities.getAbility("eject"));
        // Assigned after the parent constructor has run, so this config replaces any value set
        // there.
        config = new VehicleConfig.Builder().accelerationRate(0.01f).maxSpeed(2.65f).build();
    }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        super.method_5865(passenger, positionUpdater);
        // A drop of 0.35, against 0.375 for the flying vehicles, sets the seat height for this
        // body.
        positionUpdater.accept(passenger, this.method_23317(), this.method_23318() - 0.35d, this.method_23321());
    }
}
