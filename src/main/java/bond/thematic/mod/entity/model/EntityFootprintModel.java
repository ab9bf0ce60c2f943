/*
 * A single flat plate model for FootprintEntity, defined as texture data with a 16 by 16 texture
 * and bound to the part named footprint. The only pose input is headYaw, which turns the plate.
 * Rendering passes straight through to that part.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.FootprintEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class EntityFootprintModel extends class_583<FootprintEntity> {
    private final class_630 footprint;

    public EntityFootprintModel(class_630 root) {
        // This name must match the child added in getTexturedModelData.
        this.footprint = root.method_32086("footprint");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();
        // A 4 by 8 plate only 0.01 thick, centred on x and z, with its pivot placed at y 24.
        modelPartData.method_32117("footprint", class_5606.method_32108().method_32101(0, 0).method_32097(-2.0F, -0.01F, -4.0F, 4.0F, 0.01F, 8.0F), class_5603.method_32090(0.0F, 24.0F, 0.0F));
        return class_5607.method_32110(modelData, 16, 16);
    }

    @Override
    public void method_2819(FootprintEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // headYaw is in degrees, and the factor 0.017453292 is pi/180. A yaw of 90 becomes about
        // 1.571 radians in field_3675.
        this.footprint.field_3675 = headYaw * 0.017453292F;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        this.footprint.method_22699(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
    }
}
