/*
 * GeckoLib renderer for ItemBoxingGlove; its model, texture and animation locations all come from
 * the identifier passed to the constructor.
 */
package bond.thematic.api.registries.item.client;

import bond.thematic.api.registries.item.ItemBoxingGlove;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BoxingGloveRenderer extends GeoItemRenderer<ItemBoxingGlove> {
    public BoxingGloveRenderer(class_2960 identifier) {
        super(new DefaultedItemGeoModel<>(identifier));
    }
}
