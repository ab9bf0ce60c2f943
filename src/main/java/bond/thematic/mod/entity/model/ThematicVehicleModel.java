/*
 * GeckoLib model for any vehicle entity, where the name supplied by the caller picks its geometry,
 * texture and animation files in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.api.registries.entity.AbstractVehicleEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ThematicVehicleModel extends DefaultedEntityGeoModel<AbstractVehicleEntity> {

    public ThematicVehicleModel(String name) {
        super(class_2960.method_43902("thematic", name));
    }
}
