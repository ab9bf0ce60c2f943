/*
 * Gives throwable explosive entities the flashbang GeckoLib assets; the entity type is shared with
 * other throwable models, so the name passed here alone sets the look.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class FlashbangModel extends DefaultedEntityGeoModel<AbstractExplodeThrowableEntity> {
    public FlashbangModel() {
        super(class_2960.method_43902("thematic", "flashbang"));
    }
}
