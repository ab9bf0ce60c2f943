/*
 * GeckoLib renderer for the construct train. ConstructTrainModel supplies the geometry and every
 * frame uses the fixed construct texture. preRender adds one yaw turn before the parent's own
 * pre-render setup.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.TrainConstructEntity;
import bond.thematic.mod.entity.model.ConstructTrainModel;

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

public class EntityTrainConstructRenderer extends GeoEntityRenderer<TrainConstructEntity> {
    public EntityTrainConstructRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ConstructTrainModel());
    }

    @Override
    public class_1921 getRenderType(TrainConstructEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // Ignores the texture argument and rebuilds the construct render type on each call.
        return class_1921.method_23592(class_2960.method_43902("thematic", "textures/item/construct.png"), true);
    }

    @Override
    public void preRender(class_4587 poseStack, TrainConstructEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Skipped for re-render passes, which draw on the pose already turned by the first pass.
        if (!isReRender) {
            // The blended value is subtracted from 180, which reverses the direction as well as
            // offsetting it: 0 gives 180 and 90 gives 90. The missile and buzzsaw renderers
            // instead use the value minus 90.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454())));
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
