/*
 * GeckoLib renderer for thematic arrows that orients the model between the arrow's previous and
 * current rotation values and adds a wobble while field_7574 is positive, then hands off to the
 * default pre-render.
 */
package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityArrowRenderer extends GeoEntityRenderer<ThematicArrowEntity> {
    public EntityArrowRenderer(class_5617.class_5618 context, EntityArrowModel model) {
        super(context, model);
    }

    @Override
    public void preRender(class_4587 poseStack, ThematicArrowEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Skipped when isReRender is true, so the pose stack is not rotated a second time.
        if (!isReRender) {
            // method_16439 blends field_5982 toward method_36454 by partialTick, and the -90 turns
            // the model to face along that direction.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) - 90.0F));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455())));
            // shake counts down across ticks, so field_7574 of 7 at partialTick 0.5 gives 6.5; the
            // tilt is -method_15374(shake * 3) * shake degrees, which grows with the remaining
            // shake and stops once it reaches 0.
            float shake = animatable.field_7574 - partialTick;
            if (shake > 0.0F) {
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(-class_3532.method_15374(shake * 3.0F) * shake));
            }
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
