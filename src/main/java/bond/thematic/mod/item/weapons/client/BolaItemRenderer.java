/*
 * Draws the bola item with GeckoLib, building its model from the given id under the "thematic"
 * namespace.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.BolaItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BolaItemRenderer extends GeoItemRenderer<BolaItem> {
    public BolaItemRenderer(String armorId) {
        super(new DefaultedItemGeoModel<>(class_2960.method_43902("thematic", armorId)));
    }

    @Override
    public class_2960 getTextureLocation(BolaItem animatable) {
        // The texture ignores the animatable, so every bola item shares this one file from the
        // armor texture folder.
        return class_2960.method_43902("thematic", "textures/armor/bola_gadget.png");
    }
}
