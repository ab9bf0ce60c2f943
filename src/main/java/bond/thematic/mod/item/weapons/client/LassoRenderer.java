/*
 * Renders LassoItem as worn GeckoLib armor whose texture can be replaced for each stack. On every
 * frame actuallyRender reads the current stack's NBT compound. If it holds a "corpType" string, a
 * new render layer is built from a texture under textures/item/ and the model is drawn into that
 * layer's buffer. Otherwise the call goes to the base renderer with the caller's layer and buffer.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.LassoItem;

import net.minecraft.class_1304;
import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class LassoRenderer extends GeoArmorRenderer<LassoItem> {
    public LassoRenderer(class_2960 armor) {
        super(new DefaultedItemGeoModel<>(armor));
    }

    // The whole model is shown when equipped in this slot
    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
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
    public void actuallyRender(class_4587 poseStack, LassoItem animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        class_2487 nbtCompound = getCurrentStack().method_7948();
        // A "corpType" tag swaps the texture for the named one
        if (nbtCompound.method_10545("corpType")) {
            String newTexture = nbtCompound.method_10558("corpType");
            // Example: a corpType of "red" gives textures/item/red.png in the "thematic"
            // namespace, turned into a layer by method_23592 with the flag true.
            class_1921 corpRenderLayer = class_1921.method_23592(class_2960.method_43902("thematic", "textures/item/" + newTexture + ".png"), true);
            // The buffer is taken from bufferSource for corpRenderLayer, so vertices go to the
            // layer of the new texture rather than to the buffer passed in, which belongs to
            // renderType.
            super.actuallyRender(poseStack, animatable, model, corpRenderLayer, bufferSource, bufferSource.getBuffer(corpRenderLayer), isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } else {
            // Without the tag, the layer and buffer chosen by the caller are used as given.
            super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
