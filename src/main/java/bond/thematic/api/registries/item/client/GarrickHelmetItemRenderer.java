/*
 * Renders GarrickShieldItem through GeckoLib using a default model built from the given
 * identifier, but always paints it with one fixed texture under the "thematic" namespace.
 */
package bond.thematic.api.registries.item.client;

import bond.thematic.api.registries.item.GarrickShieldItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Custom Geo Item Renderer for representing the shield item, {@link GarrickShieldItem}
 */
public class GarrickHelmetItemRenderer extends GeoItemRenderer<GarrickShieldItem> {
    public GarrickHelmetItemRenderer(class_2960 identifier) {
        super(new DefaultedItemGeoModel<>(identifier));
    }

    @Override
    public class_2960 getTextureLocation(GarrickShieldItem animatable) {
        // Returns the same texture for every animatable, replacing whatever texture the defaulted
        // model would derive from the identifier.
        return class_2960.method_43902("thematic", "textures/armor/jay_garrick.png");
    }
}
