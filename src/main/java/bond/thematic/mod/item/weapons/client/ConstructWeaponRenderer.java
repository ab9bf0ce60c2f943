/*
 * Draws construct items with GeckoLib, taking the model from the given path and giving every
 * construct the same willpower texture.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.api.registries.item.construct.ConstructItem;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ConstructWeaponRenderer extends GeoItemRenderer<ConstructItem> {
    public ConstructWeaponRenderer(class_2960 identifier) {
        super(new DefaultedItemGeoModel<>(identifier));
    }

    @Override
    public class_2960 getTextureLocation(ConstructItem animatable) {
        return class_2960.method_43902("thematic", "textures/item/willpower.png");
    }

    @Override
    public class_1921 getRenderType(ConstructItem animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
       // Replaces the base render type with one built by class_1921.method_23592 from the chosen
       // texture with the flag true. The animatable, buffer source and partial tick are not used.
       return class_1921.method_23592(texture, true);
    }
}
