/*
 * Biped model for the mirage entity, built from a model part supplied by the caller. Posing, arm
 * placement and drawing all pass straight to the biped base, so the entity looks and moves like
 * any plain biped with that part tree.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.MirageEntity;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class MirageEntityModel extends class_572<MirageEntity> {
    public MirageEntityModel(class_630 modelPart) {
        super(modelPart);
    }

    /**
     * Limb swing, head yaw and pitch go to the base unchanged, so any posing change for mirages
     * belongs here.
     */
    @Override
    public void method_17087(MirageEntity mirage, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(mirage, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) {
        super.method_2803(arm, matrices);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        super.method_2828(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
