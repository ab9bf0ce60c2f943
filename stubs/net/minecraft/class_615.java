// Stand-in for Minecraft's LargeTropicalFishEntityModel (class_615): body and fins, the tail swings with age.
package net.minecraft;

public class class_615<T extends class_1297> extends class_5597<T> {
    private final class_630 root;
    private final class_630 tail;

    public class_615(class_630 root) {
        this.root = root;
        this.tail = root.method_32086("tail");
    }

    public static class_5607 method_32030(class_5605 dilation) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(0, 20).method_32098(-1.0F, -3.0F, -3.0F, 2.0F, 6.0F, 6.0F, dilation), class_5603.method_32090(0.0F, 19.0F, 0.0F));
        root.method_32117("tail", class_5606.method_32108().method_32101(21, 16).method_32098(0.0F, -3.0F, 0.0F, 0.0F, 6.0F, 5.0F, dilation), class_5603.method_32090(0.0F, 19.0F, 3.0F));
        root.method_32117("right_fin", class_5606.method_32108().method_32101(2, 16).method_32098(-2.0F, 0.0F, 0.0F, 2.0F, 2.0F, 0.0F, dilation), class_5603.method_32091(-1.0F, 20.0F, 0.0F, 0.0F, 0.7853982F, 0.0F));
        root.method_32117("left_fin", class_5606.method_32108().method_32101(2, 12).method_32098(0.0F, 0.0F, 0.0F, 2.0F, 2.0F, 0.0F, dilation), class_5603.method_32091(1.0F, 20.0F, 0.0F, 0.0F, -0.7853982F, 0.0F));
        root.method_32117("top_fin", class_5606.method_32108().method_32101(20, 11).method_32098(0.0F, -4.0F, 0.0F, 0.0F, 6.0F, 6.0F, dilation), class_5603.method_32090(0.0F, 16.0F, -3.0F));
        root.method_32117("bottom_fin", class_5606.method_32108().method_32101(20, 21).method_32098(0.0F, -4.0F, 0.0F, 0.0F, 6.0F, 6.0F, dilation), class_5603.method_32090(0.0F, 22.0F, -3.0F));
        return class_5607.method_32110(data, 32, 32);
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        float amplitude = entity.method_5799() ? 1.0F : 1.5F;
        this.tail.field_3675 = -amplitude * 0.45F * (float) Math.sin(0.6F * animationProgress);
    }
}
