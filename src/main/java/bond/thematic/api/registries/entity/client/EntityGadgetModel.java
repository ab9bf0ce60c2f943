/*
 * Supplies a GeckoLib defaulted entity model for throwable entities, with its assets resolved from
 * the "thematic" namespace plus the given gadget name.
 */
package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public final class EntityGadgetModel extends DefaultedEntityGeoModel<ThrowableEntity> {
    public EntityGadgetModel(String gadgetName) {
        super(class_2960.method_43902("thematic", gadgetName));
    }
}
