/*
 * Supplies GeckoLib resources for the buzzsaw entity, with geometry, texture and animation paths
 * all derived from the name kabal_buzzsaw in the thematic namespace.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.KabalBuzzsawEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class KabalBuzzsawModel extends DefaultedEntityGeoModel<KabalBuzzsawEntity> {
    public KabalBuzzsawModel() {
        super(class_2960.method_43902("thematic", "kabal_buzzsaw"));
    }
}
