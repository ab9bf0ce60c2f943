/*
 * Draws the spear model at the entity's origin. It then repeats the model's chain part along a
 * straight line toward the owner. Both ends are interpolated with tickDelta between the previous
 * and current positions, so the chain moves smoothly between ticks. The parent render runs last.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.ThematicClientEntities;
import bond.thematic.mod.entity.living.ChainThrowEntity;
import bond.thematic.mod.entity.model.EntityScorpionSpearModel;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/** Scorpion's spear: the spear head at the entity and chain links back to
 *  the thrower's chest.
 */
public class ChainThrowRenderer extends class_897<ChainThrowEntity> {
    private static final class_2960 TEXTURE = class_2960.method_43902("thematic", "textures/entity/scorpion_spear.png");
    /**
     * Spacing between consecutive links in blocks. The link count is the line length divided by
     * this value, truncated.
     */
    private static final float LINK_LENGTH = 0.5F;
    private final EntityScorpionSpearModel model;

    public ChainThrowRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.model = new EntityScorpionSpearModel(ctx.method_32167(ThematicClientEntities.SCORPION_SPEAR_MODEL_LAYER));
    }

    @Override
    public void method_3936(ChainThrowEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // A single buffer serves the spear and every chain link, because they share TEXTURE.
        class_4588 buffer = vertexConsumers.getBuffer(this.model.method_23500(TEXTURE));
        matrices.method_22903();
        // Yaw and pitch are interpolated with method_16439 from their previous values. The limb
        // arguments are zero.
        this.model.method_2819(entity, 0, 0, entity.field_6012 + tickDelta, class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454()), class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455()));
        this.model.method_2828(matrices, buffer, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        matrices.method_22909();

        class_1297 owner = entity.method_24921();
        if (owner != null) {
            // The chain anchors at 0.6 of the owner's height above the owner's interpolated
            // position.
            class_243 ownerPos = new class_243(class_3532.method_16436(tickDelta, owner.field_6014, owner.method_23317()),
                    class_3532.method_16436(tickDelta, owner.field_6036, owner.method_23318()) + owner.method_17682() * 0.6,
                    class_3532.method_16436(tickDelta, owner.field_5969, owner.method_23321()));
            class_243 entityPos = new class_243(class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317()),
                    class_3532.method_16436(tickDelta, entity.field_6036, entity.method_23318()),
                    class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321()));
            class_243 delta = ownerPos.method_1020(entityPos);
            // The count is truncated. A 2.3-block gap gives 4 links covering 2.0 blocks, and a gap
            // under 0.5 draws no links at all.
            int links = (int) (delta.method_1033() / LINK_LENGTH);
            // Yaw is atan2(x, z) about the vertical axis. Pitch is the height against the
            // horizontal length, so a chain going straight up gets 90 degrees.
            float linkYaw = (float) Math.toDegrees(Math.atan2(delta.field_1352, delta.field_1350));
            float linkPitch = (float) Math.toDegrees(Math.atan2(delta.field_1351, Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350)));
            // When owner and entity coincide, links is 0, so step is never used.
            class_243 step = delta.method_1029().method_1021(LINK_LENGTH);
            for (int i = 0; i < links; i++) {
                matrices.method_22903();
                // Offsets are relative to the entity's render origin. Link i sits i times 0.5
                // blocks along the line toward the owner.
                matrices.method_22904(step.field_1352 * i, step.field_1351 * i, step.field_1350 * i);
                // Yaw is applied before pitch, so the pitch tilts the link inside the frame that
                // has already been turned.
                matrices.method_22907(class_7833.field_40716.rotationDegrees(linkYaw));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-linkPitch));
                this.model.getChain().method_22699(matrices, buffer, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
                matrices.method_22909();
            }
        }
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(ChainThrowEntity entity) {
        return TEXTURE;
    }
}
