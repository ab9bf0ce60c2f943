// Stand-in for Minecraft's MobEntityRenderer (class_927): a living entity renderer for mobs; draws nothing.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    @SuppressWarnings("unchecked")
    public class_927(class_5617.class_5618 ctx, class_583<T> model, float shadowRadius) {
        super(ctx, (M) model, shadowRadius);
    }

    @Override
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        this.method_4072(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4072(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
