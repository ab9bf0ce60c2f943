package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.CardEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3856;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_953;

/** Card entity renderer:
 *      - orients the card along its horizontal velocity (or its yaw when nearly
 *        still) instead of facing the camera.
 *      - skips the first 2 ticks while the card is still close to the camera.
 *      - spins the card while it is moving.
 */
@Environment(EnvType.CLIENT)
public class FlyingItemRendererNonFacing<T extends CardEntity & class_3856> extends class_953<T> {

    /** Item renderer used to draw the card's item model. */
    private final class_918 itemRenderer;

    /**
     * The item renderer is fetched from the context once here and reused for every frame; scale
     * and lit go straight to the superclass.
     */
    public FlyingItemRendererNonFacing(class_5617.class_5618 ctx, float scale, boolean lit) {
        super(ctx, scale, lit);
        this.itemRenderer = ctx.method_32168();
    }

    /**
     * Defaults to scale 1.0 and lit false.
     */
    public FlyingItemRendererNonFacing(class_5617.class_5618 context) {
        this(context, 1.0f, false);
    }

    /**
     * super.method_3936 is never called, so everything drawn for the card comes from the block
     * below.
     */
    @Override
    public void method_3936(CardEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {

        // During the first 2 ticks, hide the card while its squared distance to the camera is below 45.
        if (entity.field_6012 >= 2 || !(this.field_4676.field_4686.method_19331().method_5858(entity) < 45.0D)) {
            // Paired with method_22909 at the end; both sit inside the visibility check, so a
            // hidden card leaves the stack untouched.
            matrices.method_22903();

            // Scale by the entity's scale.
            matrices.method_22905(entity.getScale(), entity.getScale(), entity.getScale());

            // Yaw along the velocity direction while moving, otherwise along the entity's yaw.
            class_243 velocity = entity.method_18798();
            // The 0.5 threshold applies to each horizontal axis separately, not to total speed:
            // 0.4 on both X and Z (about 0.57 overall) still counts as not moving.
            boolean isMoving = Math.abs(velocity.field_1352) > 0.5 || Math.abs(velocity.field_1350) > 0.5;
            // Both branches yield radians, so the toDegrees call below treats them alike; velocity
            // along +X gives atan2 = 0, which becomes a 90° yaw.
            float rotationAngle = isMoving
                    ? (float) Math.atan2(velocity.field_1350, velocity.field_1352)
                    : (float) Math.toRadians(entity.method_36454());
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float) Math.toDegrees(rotationAngle) + 90.0F)); // Y
            matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));                                   // lay the card flat

            // While in-flight, spin on local Z.
            if (isMoving) {
                // At 7.5° per tick a full turn takes 48 ticks; adding tickDelta keeps the spin
                // smooth between ticks, and age + tickDelta is never negative, so the modulo stays
                // in [0, 360).
                matrices.method_22907(class_7833.field_40718.rotationDegrees(((entity.field_6012 + tickDelta) * 7.5f) % 360.0f));
            }

            this.itemRenderer.method_23178(entity.method_7495(), class_811.field_4318,
                    light, class_4608.field_21444, matrices, vertexConsumers,
                    entity.method_37908(), entity.method_5628());

            matrices.method_22909();
        }
    }
}
