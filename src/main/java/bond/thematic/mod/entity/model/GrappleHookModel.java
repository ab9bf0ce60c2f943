/*
 * Supplies GeckoLib resources for the grapple hook entity, with geometry, texture and animation
 * paths all derived from the name grapple_hook in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.GrappleHookEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class GrappleHookModel extends DefaultedEntityGeoModel<GrappleHookEntity> {
    public GrappleHookModel() {
        super(class_2960.method_43902("thematic", "grapple_hook"));
    }
}
