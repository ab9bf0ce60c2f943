/*
 * Renders LassoItem with GeckoLib through a defaulted model. That model resolves geometry, texture
 * and animation resources from the single identifier passed in.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.LassoItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class LassoItemRenderer extends GeoItemRenderer<LassoItem> {
    public LassoItemRenderer(class_2960 identifier) {
        super(new DefaultedItemGeoModel<>(identifier));
    }
}
