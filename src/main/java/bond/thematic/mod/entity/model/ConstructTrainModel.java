/*
 * Supplies GeckoLib resources for the train construct entity, with geometry, texture and animation
 * paths all derived from the name train in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.TrainConstructEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ConstructTrainModel extends DefaultedEntityGeoModel<TrainConstructEntity> {
    public ConstructTrainModel() {
        super(class_2960.method_43902("thematic", "train"));
    }
}
