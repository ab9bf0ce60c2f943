/*
 * GeckoLib model for ConstructItem that takes its geometry and animation locations from its
 * identifier. It always returns thematic:textures/item/construct.png as the texture, so every
 * construct shares one texture.
 */
package bond.thematic.api.registries.item.construct.client;

import bond.thematic.api.registries.item.construct.ConstructItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class ConstructModel extends DefaultedItemGeoModel<ConstructItem> {
    private static final class_2960 CONSTRUCT_TEXTURE = class_2960.method_43902("thematic", "textures/item/construct.png");

    public ConstructModel(class_2960 identifier) {
        super(identifier);
    }

    @Override
    public class_2960 getTextureResource(ConstructItem animatable) {
        return CONSTRUCT_TEXTURE;
    }
}
