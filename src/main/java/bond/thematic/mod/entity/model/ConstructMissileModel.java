/*
 * Supplies GeckoLib resources for the missile barrage entity, with geometry, texture and animation
 * paths all derived from the name construct_missile in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.MissileBarrageEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ConstructMissileModel extends DefaultedEntityGeoModel<MissileBarrageEntity> {
    public ConstructMissileModel() {
        super(class_2960.method_43902("thematic", "construct_missile"));
    }
}
