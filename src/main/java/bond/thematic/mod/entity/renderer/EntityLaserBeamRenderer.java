/*
 * GeckoLib renderer for BeamEntity that turns the model to the beam's interpolated yaw and pitch
 * before the parent pre-render runs.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.BeamEntity;
import bond.thematic.mod.entity.model.EntityLaserBeamModel;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityLaserBeamRenderer extends GeoEntityRenderer<BeamEntity> {
    public EntityLaserBeamRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityLaserBeamModel());
    }

    @Override
    public void preRender(class_4587 poseStack, BeamEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Skipped when isReRender is true, so a re-render pass adds no second rotation on top of
        // the first.
        if (!isReRender) {
            // Yaw, less 90 degrees, turns about field_40716 and pitch about field_40718. Both are
            // interpolated with partialTick from their previous values.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) - 90.0F));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455())));
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
