/*
 * Draws a missile barrage entity with GeckoLib, using ConstructMissileModel and the shared
 * construct texture. preRender turns the pose stack before the model is drawn. actuallyRender then
 * discards the colour it is handed and tints the model from the entity's getColor.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.MissileBarrageEntity;
import bond.thematic.mod.entity.model.ConstructMissileModel;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityMissileBarrageRenderer extends GeoEntityRenderer<MissileBarrageEntity> {
    public EntityMissileBarrageRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ConstructMissileModel());
    }

    @Override
    public class_1921 getRenderType(MissileBarrageEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // The texture argument is ignored, and each call builds a render type from the fixed
        // thematic construct texture.
        return class_1921.method_23592(class_2960.method_43902("thematic", "textures/item/construct.png"), true);
    }

    @Override
    public void preRender(class_4587 poseStack, MissileBarrageEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The turns are applied only on the first pass, because a pass flagged isReRender draws on
        // the pose that is already turned, and turning again would double the angle.
        if (!isReRender) {
            // Subtracting 90 shifts every angle, so a blended field_5982/method_36454 value of 90
            // leaves the model unturned.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) - 90.0F));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455())));
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, MissileBarrageEntity animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Each channel is divided by 255 and raised to at least 0.4, and alpha is forced to 1.
        // Colour parts {255, 20, 0} become 1.0, 0.4, 0.4, so no channel goes fully dark.
        int[] rgb = ThematicHelper.decimalToRGB(animatable.getColor());
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, Math.max(rgb[0] / 255f, 0.4f), Math.max(rgb[1] / 255f, 0.4f), Math.max(rgb[2] / 255f, 0.4f), 1.0f);
    }
}
