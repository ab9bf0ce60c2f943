/*
 * A GeckoLib defaulted model for SentinelEntity, with its resources found under namespace thematic
 * and path sentinel. The true flag goes to the parent constructor.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.ai.SentinelEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SentinelModel extends DefaultedEntityGeoModel<SentinelEntity> {
    public SentinelModel() {
        super(class_2960.method_43902("thematic", "sentinel"), true);
    }
}
