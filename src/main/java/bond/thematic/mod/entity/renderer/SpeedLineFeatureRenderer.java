package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.SpeedLineRenderer;

import net.minecraft.class_1007;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;

/** Player feature renderer that draws speed lines around the player when
 *  they're sprinting fast.
 *
 *  Trigger:
 *    - `entity.method_5624()` (vanilla "sprinting" flag).
 *    - `entity.method_18798().method_37267() > 0.3` (player velocity above
 *      a small threshold so the lines don't appear at sub-walking speeds).
 *
 *  Renders the lines 1 block above the entity's origin, oriented along the
 *  player's velocity direction, intensity scaled with speed (capped at 1.0).
 */
public class SpeedLineFeatureRenderer extends class_3887<class_1657, class_591<class_1657>> {

    public SpeedLineFeatureRenderer(class_1007 renderer) {
        super((class_3883) renderer);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                            class_1657 entity, float limbAngle, float limbDistance,
                            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_243 velocity = entity.method_18798();
        double speed = velocity.method_37267();

        // Trigger conditions: sprinting + moving faster than ~0.3 m/tick.
        // Slow / walking / standing-still = no speed lines.
        if (!(speed > 0.3) || !entity.method_5624()) return;

        // intensity grows with speed, full from about 0.67 m/tick
        float intensity = (float) Math.min(speed * 1.5, 1.0);

        // lines oriented along the velocity direction
        class_243 direction = velocity.method_1029();
        class_243 entityPos  = new class_243(0.0, 1.0, 0.0);   // 1m above player's feet

        // Paired with method_22909 below so transforms applied while drawing the lines don't carry
        // over to later features.
        matrices.method_22903();
        SpeedLineRenderer.renderSpeedLines(matrices, vertexConsumers,
            entityPos, direction, intensity, light, EntityMirageRenderer.getSpeedLineColor(entity));
        matrices.method_22909();
    }
}
