/*
 * Drawing happens only once wasStateCaptured() is true and the mirage is alive. Speed lines along
 * the captured velocity come first, then the parent living-entity render. The skin is the owner's
 * when the owner is a class_742, otherwise a fixed default. getSpeedLineColor is static, so other
 * code can reuse the trail colour packing.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.registries.armors.trail.codec.LightningTrail;
import bond.thematic.api.util.SpeedLineRenderer;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.MirageEntity;
import bond.thematic.mod.entity.model.MirageEntityModel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_922;

/** Speedster after-image: the owner's skin on a player model, posed from the
 *  state captured from the owner, with speed lines along its movement in the
 *  colour of the owner's suit trail.
 */
@Environment(EnvType.CLIENT)
public class EntityMirageRenderer extends class_922<MirageEntity, MirageEntityModel> {
    private static final class_2960 DEFAULT_SKIN = new class_2960("textures/entity/player/wide/steve.png");

    public EntityMirageRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new MirageEntityModel(renderManager.method_32167(class_5602.field_27577)), 0.0F);
    }

    public static int getSpeedLineColor(class_1309 entity) {
        LightningTrail trail = ThematicHelper.trail(entity);
        // Returns 0, with no alpha bits, when there is no trail or the trail has no speed line.
        if (trail == null || trail.speedLine == null) return 0;
        class_243 color = trail.speedLine.color().asVed3d();
        // Cast binds before shift, so each channel is truncated before packing. (1.0, 0.5, 0.0)
        // gives 0xFFFF7F00, because 0.5 times 255 truncates to 127.
        return 0xFF000000 | (int) (color.field_1352 * 255) << 16 | (int) (color.field_1351 * 255) << 8 | (int) (color.field_1350 * 255);
    }

    public boolean shouldRender(MirageEntity livingEntity) {
        return livingEntity != null && livingEntity.method_5805() && livingEntity.wasStateCaptured();
    }

    protected class_243 calculateMovementDirection(MirageEntity mirage) {
        class_243 velocity = mirage.getCapturedVelocity();
        // A null captured velocity becomes the zero vector, which fails the length check below, so
        // no lines are drawn.
        return velocity != null ? velocity : class_243.field_1353;
    }

    @Override
    public void method_4054(MirageEntity livingEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        if (!shouldRender(livingEntity)) return;

        class_243 direction = calculateMovementDirection(livingEntity);
        // Needs a class_1309 owner and a squared length above 1.0E-4, which means a speed above
        // 0.01 per tick.
        if (livingEntity.method_24921() instanceof class_1309 owner && direction.method_1027() > 1.0E-4) {
            // Grows with speed and caps at 1. A speed of 0.4 gives 0.6, and any speed from about
            // 0.667 up gives 1.
            float intensity = (float) Math.min(direction.method_1033() * 1.5, 1.0);
            matrixStack.method_22903();
            // Anchored one block above the render origin. The push and pop keep these transforms
            // out of the body render that follows.
            SpeedLineRenderer.renderSpeedLines(matrixStack, vertexConsumerProvider, new class_243(0.0, 1.0, 0.0), direction.method_1029(), intensity, light, getSpeedLineColor(owner));
            matrixStack.method_22909();
        }
        super.method_4054(livingEntity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);
    }

    @Override
    public class_2960 method_3931(MirageEntity entity) {
        return entity.method_24921() instanceof class_742 player ? player.method_3117() : DEFAULT_SKIN;
    }
}
