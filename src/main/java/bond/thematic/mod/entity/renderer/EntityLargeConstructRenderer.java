/*
 * Renders a ThrownConstructEntity through GeckoLib with a model named by the constructor argument,
 * scaled 1.5 times, tinted from the entity color and oriented in preRender. During its launch
 * delay the entity faces where its owner looks. Once it moves it faces along its velocity with a
 * small roll; otherwise it uses its own yaw and pitch. Smoothing uses a four-float state per
 * entity kept in a WeakHashMap, loaded into the renderer's fields at the start of preRender and
 * written back at the end, so one entity's angles never carry into another's render.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.ThrownConstructEntity;

import net.minecraft.class_1297;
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

import java.util.Map;
import java.util.WeakHashMap;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityLargeConstructRenderer extends GeoEntityRenderer<ThrownConstructEntity> {
    /**
     * Scratch copies of one entity's state, valid only during a single preRender call.
     */
    private float prevCalculatedYaw = 0.0f;
    private float prevCalculatedPitch = 0.0f;
    private float calculatedYaw = 0.0f;
    private float calculatedPitch = 0.0f;
    /**
     * The array layout is prevYaw, prevPitch, yaw, pitch. WeakHashMap keys do not keep entities
     * alive, so entries go away once an entity is no longer referenced elsewhere.
     */
    private final Map<ThrownConstructEntity, float[]> rotationStates = new WeakHashMap<>();

    public EntityLargeConstructRenderer(class_5617.class_5618 renderManager, String name) {
        super(renderManager, new DefaultedEntityGeoModel<>(class_2960.method_43902("thematic", name)));
    }

    @Override
    public void preRender(class_4587 poseStack, ThrownConstructEntity missile, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        // A new entity starts with all four angles at 0.
        float[] state = rotationStates.computeIfAbsent(missile, k -> new float[4]);
        prevCalculatedYaw = state[0];
        prevCalculatedPitch = state[1];
        calculatedYaw = state[2];
        calculatedPitch = state[3];
        // While field_6012 is below getLaunchDelayTicks, the owner's look drives orientation when
        // an owner exists.
        boolean inLaunchDelay = missile.field_6012 < missile.getLaunchDelayTicks();
        if (inLaunchDelay) {
            class_1297 owner = missile.method_24921();
            if (owner != null) {
                // Only a first pass advances the previous and current angles; a re-render reuses
                // them so the same frame is not shifted twice.
                if (!isReRender) {
                    prevCalculatedYaw = calculatedYaw;
                    prevCalculatedPitch = calculatedPitch;
                    calculatedYaw = owner.method_36454();
                    calculatedPitch = owner.method_36455();
                }
                float yaw = class_3532.method_16439(partialTick, prevCalculatedYaw, calculatedYaw);
                float pitch = class_3532.method_16439(partialTick, prevCalculatedPitch, calculatedPitch);
                // Owner and entity yaw get -90 here, while the velocity branch instead folds +90
                // into calculatedYaw.
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw - 90.0f));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
            } else {
                float yaw = class_3532.method_16439(partialTick, missile.field_5982, missile.method_36454());
                float pitch = class_3532.method_16439(partialTick, missile.field_6004, missile.method_36455());
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw - 90.0f));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
            }
        } else {
            class_243 velocity = missile.method_18798();
            // Motion counts only when method_1027 of the velocity is above 0.01; slower entities
            // fall back to their own rotation.
            if (velocity.method_1027() > 0.01) {
                if (!isReRender) {
                    prevCalculatedYaw = calculatedYaw;
                    prevCalculatedPitch = calculatedPitch;
                    double horizontalDistance = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
                    // Yaw comes from atan2(z, x) plus 90 and pitch from atan2(y, horizontal
                    // speed): a velocity of (0, 0, 1) gives yaw 180 and pitch 0, and (1, 0, 0)
                    // gives yaw 90.
                    calculatedYaw = (float) (Math.atan2(velocity.field_1350, velocity.field_1352) * 180 / Math.PI) + 90.0f;
                    calculatedPitch = (float) (Math.atan2(velocity.field_1351, horizontalDistance) * 180 / Math.PI);
                    // Keep the interpolation on the shortest way around the circle
                    while (calculatedYaw - prevCalculatedYaw > 180) prevCalculatedYaw += 360;
                    while (calculatedYaw - prevCalculatedYaw < -180) prevCalculatedYaw -= 360;
                }
                float yaw = class_3532.method_16439(partialTick, prevCalculatedYaw, calculatedYaw);
                float pitch = class_3532.method_16439(partialTick, prevCalculatedPitch, calculatedPitch);
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
                // Age plus partialTick drives the roll so it moves between ticks; the roll is
                // method_15374(age * 0.1) times 2 degrees about field_40718.
                float age = missile.field_6012 + partialTick;
                float roll = class_3532.method_15374(age * 0.1f) * 2.0f;
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(roll));
            } else {
                // Nearly still and past the launch delay, the entity uses the same rule as an
                // ownerless one during the delay.
                float yaw = class_3532.method_16439(partialTick, missile.field_5982, missile.method_36454());
                float pitch = class_3532.method_16439(partialTick, missile.field_6004, missile.method_36455());
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw - 90.0f));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
            }
        }

        // The state is written back even on re-render, which then stores unchanged values; without
        // this the next frame would lose its smoothing.
        state[0] = prevCalculatedYaw;
        state[1] = prevCalculatedPitch;
        state[2] = calculatedYaw;
        state[3] = calculatedPitch;
        super.preRender(poseStack, missile, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public class_1921 getRenderType(ThrownConstructEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // Same fixed construct texture for every model name; the texture argument is unused.
        return class_1921.method_23592(class_2960.method_43902("thematic", "textures/item/construct.png"), true);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, ThrownConstructEntity missile, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Same tint as the jet renderer, a 70/30 blend with the max-normalized channels and then a
        // 0.4 floor; 0,0,255 gives 0.4, 0.4, 1.0.
        int[] colors = ThematicHelper.decimalToRGB(missile.getColor());
        float r = colors[0] / 255f;
        float g = colors[1] / 255f;
        float b = colors[2] / 255f;
        float maxChannel = Math.max(r, Math.max(g, b));
        if (maxChannel > 0) {
            r = r * 0.7f + (r / maxChannel) * 0.3f;
            g = g * 0.7f + (g / maxChannel) * 0.3f;
            b = b * 0.7f + (b / maxChannel) * 0.3f;
        }
        float minBrightness = 0.4f;
        r = Math.max(r, minBrightness);
        g = Math.max(g, minBrightness);
        b = Math.max(b, minBrightness);
        float finalAlpha = 1.0f;
        // The incoming color and alpha are replaced; alpha is always 1.
        super.actuallyRender(poseStack, missile, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, r, g, b, finalAlpha);
    }
}
