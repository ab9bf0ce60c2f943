/*
 * Supplies GeckoLib resources for the explosive gel entity, with geometry, texture and animation
 * paths all derived from the name explosive_gel in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.ExplosiveGelEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ExplosiveGelModel extends DefaultedEntityGeoModel<ExplosiveGelEntity> {
    public ExplosiveGelModel() {
        super(class_2960.method_43902("thematic", "explosive_gel"));
    }
}
