/*
 * Renders a ConstructJetEntity through GeckoLib with the "jet" model, a fixed construct texture,
 * and a tint taken from the entity's color. preRender pushes the pose stack and applies yaw, pitch
 * and a speed-scaled bank. postRender pops that push after the base render, so the two overrides
 * must stay paired. actuallyRender replaces the incoming color with the computed tint and forces
 * alpha to 1.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.ConstructJetEntity;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityJetConstructRenderer extends GeoEntityRenderer<ConstructJetEntity> {

    public EntityJetConstructRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(class_2960.method_43902("thematic", "jet")));
    }

    @Override
    public class_1921 getRenderType(ConstructJetEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // The texture argument is ignored; every jet uses construct.png through method_23592.
        return class_1921.method_23592(class_2960.method_43902("thematic", "textures/item/construct.png"), true);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, ConstructJetEntity missile, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Channels are scaled to 0..1 and then blended 70/30 with themselves divided by the
        // largest channel; for 100,50,0 this gives about 0.574, 0.287, 0.
        int[] colors = ThematicHelper.decimalToRGB(missile.getColor());
        float r = colors[0] / 255f;
        float g = colors[1] / 255f;
        float b = colors[2] / 255f;
        float maxChannel = Math.max(r, Math.max(g, b));
        // Skipped for black, where maxChannel is 0, to avoid dividing by zero.
        if (maxChannel > 0) {
            r = r * 0.7f + (r / maxChannel) * 0.3f;
            g = g * 0.7f + (g / maxChannel) * 0.3f;
            b = b * 0.7f + (b / maxChannel) * 0.3f;
        }
        float minBrightness = 0.4f;
        // A 0.4 floor per channel keeps dark tints visible: 0.574, 0.287, 0 becomes 0.574, 0.4,
        // 0.4, and pure black becomes 0.4 grey.
        r = Math.max(r, minBrightness);
        g = Math.max(g, minBrightness);
        b = Math.max(b, minBrightness);
        // The incoming red, green, blue and alpha are dropped; the model always draws opaque with
        // the computed tint.
        float finalAlpha = 1.0f;

        super.actuallyRender(poseStack, missile, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, r, g, b, finalAlpha);
    }

    @Override
    public void preRender(class_4587 poseStack, ConstructJetEntity jet, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Pushed here and popped in postRender after the model draws; removing either side leaves
        // the stack unbalanced.
        poseStack.method_22903();
        float yaw = class_3532.method_16439(partialTick, jet.field_5982, jet.method_36454());
        float pitch = class_3532.method_16439(partialTick, jet.field_6004, jet.method_36455());
        // Yaw and pitch are blended between field_5982/field_6004 and the current values by
        // partialTick; yaw is applied as 180 - yaw about field_40716.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        class_243 velocity = jet.method_18798();
        float speed = (float) velocity.method_1033();
        float prevYawRadians = (float) Math.toRadians(jet.field_5982);
        float yawRadians = (float) Math.toRadians(jet.method_36454());
        // Converting to radians and back leaves the degree difference, which method_15393 then
        // processes; for a previous 10 and a current 15 the delta is 5.
        float yawDelta = class_3532.method_15393((float) Math.toDegrees(yawRadians - prevYawRadians));
        // Bank into turns, scaled by speed
        float rollAngle = yawDelta * speed * 2.0f;
        // A 5 degree turn at speed 2 gives 20 degrees of roll; at speed 4 it would be 40 and is
        // held at 30.
        rollAngle = class_3532.method_15363(rollAngle, -30.0f, 30.0f);
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(rollAngle));
        // A further 180 degree turn about field_40716 follows the roll and composes with the 180 -
        // yaw rotation above.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        super.preRender(poseStack, jet, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void postRender(class_4587 poseStack, ConstructJetEntity jet, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.postRender(poseStack, jet, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        // Pops the push made in preRender.
        poseStack.method_22909();
    }
}
