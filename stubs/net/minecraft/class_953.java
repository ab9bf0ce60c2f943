// Stand-in for Minecraft's FlyingItemEntityRenderer (class_953): renders a thrown item entity's stack (nothing is drawn).
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    private final class_918 itemRenderer;
    private final float scale;
    private final boolean lit;

    public class_953(class_5617.class_5618 ctx, float scale, boolean lit) {
        super(ctx);
        this.itemRenderer = ctx.method_32168();
        this.scale = scale;
        this.lit = lit;
    }

    public class_953(class_5617.class_5618 ctx) {
        this(ctx, 1.0F, false);
    }

    @Override
    protected int method_24087(T entity, class_2338 pos) {
        return this.lit ? 15 : super.method_24087(entity, pos);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return class_1059.field_5275;
    }
}
