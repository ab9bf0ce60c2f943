/*
 * Shared GeckoLib renderer whose model is passed in by subclasses such as TeethRenderer. Only
 * preRender is changed. It adds a yaw turn and, while the method_18798 test passes, a spin before
 * the parent's setup.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Renderer for thrown explosives (grenade, molotov, flashbang, teeth): faces
 *  its flight direction and tumbles while airborne.
 */
public class GrenadeRenderer extends GeoEntityRenderer<AbstractExplodeThrowableEntity> {
    public GrenadeRenderer(class_5617.class_5618 renderManager, GeoModel<AbstractExplodeThrowableEntity> model) {
        super(renderManager, model);
    }

    @Override
    public void preRender(class_4587 poseStack, AbstractExplodeThrowableEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!isReRender) {
            // Unlike the missile and buzzsaw renderers, this renderer subtracts no 90 degree
            // offset.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454())));
            // Below the 1.0E-3 threshold only the yaw turn is applied, so the model stops
            // tumbling.
            if (animatable.method_18798().method_1027() > 1.0E-3) {
                // Spins 20 degrees per tick and wraps every 18 ticks. For example, field_6012 20
                // with partialTick 0.5 gives 410 % 360 = 50 degrees.
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(((animatable.field_6012 + partialTick) * 20.0F) % 360.0F));
            }
        }
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
