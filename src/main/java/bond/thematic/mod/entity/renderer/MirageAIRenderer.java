/*
 * Draws a mirage by posing its model the way a living-entity renderer does, then drawing only its
 * feature layers at half alpha. method_4054 checks shouldRender, interpolates body yaw, head yaw
 * and pitch by tickDelta, applies the inherited setup transforms, passes limb values to the
 * model's two setup calls, and runs each layer in field_4738. Blend and shader colour are global
 * render state, so a finally block resets them.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.MirageEntity;
import bond.thematic.mod.entity.model.MirageEntityModel;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

/** Mirage renderer that poses the model and draws its feature layers at
 *  half opacity, only while the mirage is alive.
 */
@Environment(EnvType.CLIENT)
public class MirageAIRenderer extends EntityMirageRenderer {

    public MirageAIRenderer(class_5617.class_5618 renderManager) {
        super(renderManager);
    }

    @Override
    public boolean shouldRender(MirageEntity livingEntity) {
        // A null or dead mirage is skipped; method_4054 checks this before it pushes the matrix
        // stack.
        return livingEntity != null && livingEntity.method_5805();
    }

    @Override
    protected class_243 calculateMovementDirection(MirageEntity mirage) {
        return mirage.method_5828(1.0f);  // looking direction is fine here
    }

    @Override
    public void method_4054(MirageEntity livingEntity, float yaw, float tickDelta,
                            class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        if (!shouldRender(livingEntity)) return;

        matrixStack.method_22903();
        ((MirageEntityModel) field_4737).field_3447 =
                this.method_4044(livingEntity, tickDelta);
        ((MirageEntityModel) field_4737).field_3449 = livingEntity.method_5765();
        ((MirageEntityModel) field_4737).field_3448 = livingEntity.method_6109();
        float bodyYaw = class_3532.method_17821(tickDelta, livingEntity.field_6220, livingEntity.field_6283);
        float headYaw = class_3532.method_17821(tickDelta, livingEntity.field_6259, livingEntity.field_6241);
        // Net head yaw is head minus body, e.g. head 30 and body 10 give 20, before any riding
        // adjustment.
        float netHeadYaw = headYaw - bodyYaw;

        // Mounted-on-entity branch (vanilla LivingEntityRenderer pattern):
        if (livingEntity.method_5765()
            && livingEntity.method_5854() instanceof class_1309 riddenEntity) {
            bodyYaw = class_3532.method_17821(tickDelta, riddenEntity.field_6220, riddenEntity.field_6283);
            netHeadYaw = headYaw - bodyYaw;
            // The wrapped difference is held to [-85, 85]; beyond 50 degrees (2500 is 50 squared)
            // the body turns a fifth of the way toward the head, e.g. wrapped 60 adds 12 to
            // bodyYaw and netHeadYaw ends at 48.
            float wrapped = class_3532.method_15393(netHeadYaw);
            if (wrapped < -85.0f) wrapped = -85.0f;
            if (wrapped >=  85.0f) wrapped =  85.0f;
            bodyYaw = headYaw - wrapped;
            if (wrapped * wrapped > 2500.0f) bodyYaw += wrapped * 0.2f;
            netHeadYaw = headYaw - bodyYaw;
        }

        float pitch = class_3532.method_16439(tickDelta, livingEntity.field_6004, livingEntity.method_36455());
        // When method_38563 is true, pitch and net head yaw both flip sign before they reach the
        // model.
        if (method_38563(livingEntity)) {
            pitch *= -1.0F;
            netHeadYaw *= -1.0F;
        }

        float bob = this.method_4045(livingEntity, tickDelta);   // = age + tickDelta
        this.method_4058(livingEntity, matrixStack, bob, bodyYaw, tickDelta);
        // X and Y are negated before method_4042 and the -1.501 Y shift, so both of those run in
        // the flipped frame.
        matrixStack.method_22905(-1.0F, -1.0F, 1.0F);
        this.method_4042(livingEntity, matrixStack, tickDelta);
        matrixStack.method_46416(0.0F, -1.501F, 0.0F);

        // Limb animation values from the entity's limb animator; zero while riding or dead.
        float swingProgress = 0.0f, walkSpeed = 0.0f;
        if (!livingEntity.method_5765() && livingEntity.method_5805()) {
            swingProgress = livingEntity.field_42108.method_48570(tickDelta);
            walkSpeed     = livingEntity.field_42108.method_48572(tickDelta);
            if (livingEntity.method_6109()) walkSpeed *= 3.0F;
            // Capped at 1 so the model never receives more than a full swing.
            if (swingProgress > 1.0F) swingProgress = 1.0F;
        }
        ((MirageEntityModel) field_4737).method_17086(livingEntity, walkSpeed, swingProgress, tickDelta);
        ((MirageEntityModel) field_4737).method_17087(livingEntity, walkSpeed, swingProgress, bob, netHeadYaw, pitch);

        RenderSystem.enableBlend();
        // Alpha 0.5 in the shader colour halves every layer drawn in the loop; the finally block
        // restores opaque white and turns blending off even if a layer throws.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.5F);

        try {
            for (class_3887<MirageEntity, MirageEntityModel> feature : field_4738) {
                feature.method_4199(matrixStack, vertexConsumerProvider, light, livingEntity,
                                         walkSpeed, swingProgress, tickDelta, bob, netHeadYaw, pitch);
            }
        } finally {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }
        matrixStack.method_22909();
    }
}
