// Stand-in for Minecraft's LivingEntityRenderer (class_922): keeps its model and feature list; draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) {
        return this.field_4738.add(feature);
    }

    @Override
    public M method_4038() {
        return this.field_4737;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        this.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /**
     * Skips the death tilt, sleeping and spin-attack poses that Minecraft's version also applies.
     */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        if (method_38563(entity)) {
            matrices.method_46416(0.0F, entity.method_17682() + 0.1F, 0.0F);
            matrices.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        }
    }

    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    protected float method_4044(T entity, float tickDelta) {
        return entity.method_6055(tickDelta);
    }

    protected float method_4045(T entity, float tickDelta) {
        return (float) entity.field_6012 + tickDelta;
    }

    /**
     * Minecraft also flips players showing their cape and strips formatting codes from the name
     * first.
     */
    public static boolean method_38563(class_1309 entity) {
        if (entity instanceof class_1657 || !entity.method_16914()) {
            return false;
        }
        String name = entity.method_5477().getString();
        return "Dinnerbone".equals(name) || "Grumm".equals(name);
    }
}
