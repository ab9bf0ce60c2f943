/*
 * Replaces the parent's drawing entirely. method_3936 pushes a pose, scales and turns it, draws
 * the entity's method_7495 stack through the context's item renderer, then pops the pose.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.MobThrownConstructEntity;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_953;

/** Draws a thrown construct as its item, turned along its flight and
 *  spinning end over end.
 */
public class EntityThrownConstructRenderer extends class_953<MobThrownConstructEntity> {
    private final class_918 itemRenderer;

    public EntityThrownConstructRenderer(class_5617.class_5618 context) {
        super(context, 2.0F, true);
        this.itemRenderer = context.method_32168();
    }

    @Override
    public void method_3936(MobThrownConstructEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // This is a uniform 2x scale, and because all axes match, placing it before the turns does
        // not change the result.
        matrices.method_22905(2.0F, 2.0F, 2.0F);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454()) - 90.0F));
        // Negation binds before %, so the angle stays in (-360, 0]. At field_6012 13 and tickDelta
        // 0, -(13*30) % 360 is -30. That makes 30 degrees per tick, a full turn every 12 ticks.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-((entity.field_6012 + tickDelta) * 30.0F) % 360.0F));
        this.itemRenderer.method_23178(entity.method_7495(), class_811.field_4318, light, class_4608.field_21444, matrices, vertexConsumers, entity.method_37908(), entity.method_5628());
        // Pairs with the push above so the scale and turns do not carry over to later draws.
        matrices.method_22909();
    }
}
