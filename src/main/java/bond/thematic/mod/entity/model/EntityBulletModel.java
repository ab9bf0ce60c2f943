/*
 * Points the bullet entity at GeckoLib geometry, texture and animation files, all derived from the
 * single name bullet in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.BulletEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class EntityBulletModel extends DefaultedEntityGeoModel<BulletEntity> {
    public EntityBulletModel() {
        super(class_2960.method_43902("thematic", "bullet"));
    }
}
