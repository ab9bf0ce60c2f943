/*
 * Geckolib model bound to a single armor identifier. The constructor derives the model and texture
 * paths once, in the identifier's own namespace. Every armor shares one base animation file, with
 * HumanLikeModel identifiers as fallbacks. The animatable argument is ignored by all getters, so
 * each instance serves only the armor it was built for.
 */
package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.entity.model.HumanLikeModel;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ThematicArmorModel extends GeoModel<ThematicArmor> {
    private static final class_2960 ANIMATION = class_2960.method_43902("thematic", "animations/armor/base.animation.json");
    private final class_2960 model;
    private final class_2960 texture;

    public ThematicArmorModel(class_2960 armor) {
        // Example: an id with path cape gives geo/armor/cape.geo.json and textures/armor/cape.png,
        // both in the id's own namespace.
        this.model = class_2960.method_43902(armor.method_12836(), "geo/armor/" + armor.method_12832() + ".geo.json");
        this.texture = class_2960.method_43902(armor.method_12836(), "textures/armor/" + armor.method_12832() + ".png");
    }

    @Override
    public class_2960 getModelResource(ThematicArmor animatable) {
        return this.model;
    }

    @Override
    public class_2960 getTextureResource(ThematicArmor animatable) {
        return this.texture;
    }

    @Override
    public class_2960 getAnimationResource(ThematicArmor animatable) {
        return ANIMATION;
    }

    @Override
    public class_2960[] getAnimationResourceFallbacks(ThematicArmor animatable) {
        return HumanLikeModel.getIdentifiers();
    }
}
