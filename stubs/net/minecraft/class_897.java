// Stand-in for Minecraft's EntityRenderer (class_897): keeps its dispatcher and text renderer; draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;
    private final class_327 textRenderer;
    protected float field_4673;
    protected float field_4672 = 1.0F;

    protected class_897(class_5617.class_5618 ctx) {
        this.field_4676 = ctx.method_32166();
        this.textRenderer = ctx.method_32171();
    }

    /**
     * Gives 0 when not burning, where Minecraft reads the world's block light at pos.
     */
    protected int method_24087(T entity, class_2338 pos) {
        return entity.method_5809() ? 15 : 0;
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    public abstract class_2960 method_3931(T entity);

    public class_327 method_3932() {
        return this.textRenderer;
    }

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
