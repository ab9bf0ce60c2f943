/*
 * Gives throwable explosive entities the molotov GeckoLib assets; the entity type is shared with
 * other throwable models, so only this name decides the look.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class MolotovModel extends DefaultedEntityGeoModel<AbstractExplodeThrowableEntity> {
    public MolotovModel() {
        super(class_2960.method_43902("thematic", "molotov"));
    }
}
