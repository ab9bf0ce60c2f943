/*
 * Points the beam entity at GeckoLib geometry, texture and animation files, all derived from the
 * single name beam in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.BeamEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class EntityLaserBeamModel extends DefaultedEntityGeoModel<BeamEntity> {

    public EntityLaserBeamModel() {
        super(class_2960.method_43902("thematic", "beam"));
    }
}
