/*
 * Renders the piranha with a vanilla tropical fish model, one fixed tropical fish texture and a
 * small shadow. The mob renderer's draw call passes through unchanged, while the transform setup
 * runs the base steps first and then adds a sine-driven yaw wiggle. When the fish is not touching
 * water, it is also shifted and rolled onto its side.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.PiranhaEntity;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_615;
import net.minecraft.class_7833;
import net.minecraft.class_927;

public class PiranhaRenderer extends class_927<PiranhaEntity, class_5597<PiranhaEntity>> {
    /**
     * Parsed without a namespace, so it falls in the default vanilla namespace; every piranha uses
     * it whatever its own state.
     */
    private static final class_2960 B_TEXTURE = class_2960.method_12829("textures/entity/fish/tropical_b.png");

    public PiranhaRenderer(class_5617.class_5618 context) {
        // The model is baked from a layer fetched through the context, and 0.15 is the shadow
        // radius.
        super(context, (class_583) new class_615(context.method_32167(class_5602.field_27669)), 0.15f);
    }

    @Override
    public class_2960 method_3931(PiranhaEntity tropicalFishEntity) {
        return B_TEXTURE;
    }

    @Override
    public void method_4072(PiranhaEntity tropicalFishEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        super.method_4072(tropicalFishEntity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);
    }

    @Override
    protected void method_4058(PiranhaEntity tropicalFishEntity, class_4587 matrixStack, float ageInTicks, float yaw, float tickDelta) {
        super.method_4058(tropicalFishEntity, matrixStack, ageInTicks, yaw, tickDelta);
        // Side-to-side wiggle; out of water the fish is laid on its side
        float rotation = 4.3F * class_3532.method_15374(0.6F * ageInTicks);
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(rotation));
        // The shift comes before the 90 degree roll about Z, so it is applied in the already
        // wiggled frame.
        if (!tropicalFishEntity.method_5799()) {
            matrixStack.method_46416(0.2F, 0.1F, 0.0F);
            matrixStack.method_22907(class_7833.field_40718.rotationDegrees(90.0F));
        }
    }
}
