/*
 * GeckoLib model for arrow entities, whose resources are located from the thematic namespace and
 * the given arrowName.
 */
package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public final class EntityArrowModel extends DefaultedEntityGeoModel<ThematicArrowEntity> {
    public EntityArrowModel(String arrowName) {
        super(class_2960.method_43902("thematic", arrowName));
    }
}
