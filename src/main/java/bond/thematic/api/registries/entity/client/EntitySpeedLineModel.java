/*
 * Model for SpeedLineEntity that passes the given class_630 root straight to the class_572 base
 * and adds nothing else.
 */
package bond.thematic.api.registries.entity.client;

import bond.thematic.mod.entity.living.SpeedLineEntity;

import net.minecraft.class_572;
import net.minecraft.class_630;

public class EntitySpeedLineModel extends class_572<SpeedLineEntity> {
    public EntitySpeedLineModel(class_630 root) {
        super(root);
    }
}
