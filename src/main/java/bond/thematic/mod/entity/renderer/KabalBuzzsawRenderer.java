/*
 * GeckoLib renderer for KabalBuzzsawEntity that uses KabalBuzzsawModel and the model's default
 * render type. Its only change is a yaw turn ahead of the parent's pre-render.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.KabalBuzzsawEntity;
import bond.thematic.mod.entity.model.KabalBuzzsawModel;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KabalBuzzsawRenderer extends GeoEntityRenderer<KabalBuzzsawEntity> {
    public KabalBuzzsawRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new KabalBuzzsawModel());
    }

    @Override
    public void preRender(class_4587 poseStack, KabalBuzzsawEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The turn is added only on the first pass, since re-render passes already draw on the
        // turned pose.
        if (!isReRender) {
            // Subtracting 90 shifts every angle, so a blended value of 90 leaves the model
            // unturned and 180 turns it by 90.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) - 90.0F));
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
