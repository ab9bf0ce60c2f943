/*
 * GeckoLib model whose texture is always thematic:textures/abilities/ice_beam.png, whatever the
 * animatable. Its "armor" subtype feeds DefaultedItemGeoModel's path building.
 */
package bond.thematic.mod.abilities.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class LunarAbsorptionModel extends DefaultedItemGeoModel<ThematicArmor> {

    public LunarAbsorptionModel(class_2960 armor) {
        super(armor);
    }

    @Override
    public class_2960 getTexture(ThematicArmor animatable) {
        return class_2960.method_43902("thematic", "textures/abilities/" + "ice_beam" + ".png");
    }

    @Override
    protected String subtype() {
        return "armor";
    }
}
