/*
 * Defines a ground vehicle on CANARY_BIKE_ENTITY_TYPE whose config is built with maxSpeed 2.0 and
 * accelerationRate 0.015.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractGroundVehicleEntity;
import bond.thematic.api.registries.entity.VehicleConfig;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class CanaryBikeEntityAbstract extends AbstractGroundVehicleEntity {
	public CanaryBikeEntityAbstract(class_1937 world) {
		super(ThematicEntities.CANARY_BIKE_ENTITY_TYPE, world);
		this.config = VehicleConfig.builder()
				.maxSpeed(2.0f)
				.accelerationRate(0.015f)
				.build();
	}

	@Override
	protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
		super.method_5865(passenger, positionUpdater);
		// Runs after the superclass placement, so this sets the final spot: the bike's x and z,
		// 0.3 above its y.
		positionUpdater.accept(passenger, this.method_23317(), this.method_23318() + 0.3, this.method_23321());
	}
}
