/*
 * Renders BolaItem as worn GeckoLib armor, using a defaulted model at the given path and one fixed
 * texture.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.BolaItem;

import net.minecraft.class_1304;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class BolaRenderer extends GeoArmorRenderer<BolaItem> {
    public BolaRenderer(class_2960 armor) {
        super(new DefaultedItemGeoModel<>(armor));
    }


    // The whole model is shown when equipped in this slot
    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        // Only field_6169 turns every armor bone on. For any other slot this method sets nothing
        // and does not call the base version.
        if (currentSlot == class_1304.field_6169) {
            this.setBoneVisible(this.head, true);
            this.setBoneVisible(this.body, true);
            this.setBoneVisible(this.rightArm, true);
            this.setBoneVisible(this.leftArm, true);
            this.setBoneVisible(this.rightLeg, true);
            this.setBoneVisible(this.leftLeg, true);
            this.setBoneVisible(this.rightBoot, true);
            this.setBoneVisible(this.leftBoot, true);
        }


    }

    @Override
    public class_2960 getTextureLocation(BolaItem animatable) {
       // Every bola shares this texture. It comes from the item folder, while BolaItemRenderer
       // reads from the armor folder.
       return class_2960.method_43902("thematic", "textures/item/bola_gadget.png");

    }
}
