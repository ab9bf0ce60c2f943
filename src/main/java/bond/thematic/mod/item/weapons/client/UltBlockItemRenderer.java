/*
 * Draws UltBlockItem in hand or inventory with an UltBlockModel, so its assets come from armor
 * folders, and always with the fantastic_ult texture.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.UltBlockItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class UltBlockItemRenderer extends GeoItemRenderer<UltBlockItem> {
    public UltBlockItemRenderer(String armorId) {
        super(new UltBlockModel(class_2960.method_43902("thematic", armorId)));
    }

    @Override
    public class_2960 getTextureLocation(UltBlockItem animatable) {
        return class_2960.method_43902("thematic", "textures/armor/fantastic_ult.png");
    }
}
