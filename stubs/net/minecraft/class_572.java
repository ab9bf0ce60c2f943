// Stand-in for Minecraft's BipedEntityModel (class_572): head, body, arms and legs posed from the walk cycle; draws nothing.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_572<T extends class_1309> extends class_583<T> implements class_3881 {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_3390;
    public final class_630 field_3392;
    public final class_630 field_3397;
    public boolean field_3400;

    public class_572(class_630 root) {
        this(root, class_1921::method_23576);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_3390 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation.method_32094(0.5F)), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096().method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-1.9F, 12.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(1.9F, 12.0F + pivotOffsetY, 0.0F));
        return data;
    }

    protected Iterable<class_630> parts() {
        return List.of(this.field_3398, this.field_3394, this.field_3391, this.field_3401, this.field_3390, this.field_3392, this.field_3397);
    }

    public void method_2805(boolean visible) {
        for (class_630 part : this.parts()) {
            part.field_3665 = visible;
        }
    }

    @Override
    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) {
        this.method_17086(entity, limbAngle, limbDistance, tickDelta);
    }

    public void method_17086(T entity, float limbAngle, float limbDistance, float tickDelta) {
        // Minecraft also reads the entity's leaning pitch here for swimming and crawling poses,
        // while the stub only passes the call on.
        super.method_2816(entity, limbAngle, limbDistance, tickDelta);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        this.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /**
     * animationProgress goes unused and there are no arm poses, so the arms get no idle sway and
     * held items, blocking or aiming leave them unchanged, unlike Minecraft's model.
     */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        float toRadians = (float) Math.PI / 180.0F;
        float swing = limbAngle * 0.6662F;
        this.field_3398.field_3675 = headYaw * toRadians;
        this.field_3398.field_3654 = headPitch * toRadians;
        this.field_3391.field_3675 = 0.0F;
        this.field_3401.field_3654 = (float) Math.cos(swing + Math.PI) * limbDistance;
        this.field_3390.field_3654 = (float) Math.cos(swing) * limbDistance;
        this.field_3401.field_3674 = 0.0F;
        this.field_3390.field_3674 = 0.0F;
        this.field_3392.field_3654 = (float) Math.cos(swing) * 1.4F * limbDistance;
        this.field_3397.field_3654 = (float) Math.cos(swing + Math.PI) * 1.4F * limbDistance;
        this.field_3392.field_3675 = 0.0F;
        this.field_3397.field_3675 = 0.0F;
        if (this.field_3449) {
            this.field_3401.field_3654 -= (float) Math.PI / 5.0F;
            this.field_3390.field_3654 -= (float) Math.PI / 5.0F;
            this.field_3392.field_3654 = -1.4137167F;
            this.field_3392.field_3675 = (float) Math.PI / 10.0F;
            this.field_3397.field_3654 = -1.4137167F;
            this.field_3397.field_3675 = (float) -Math.PI / 10.0F;
        }
        // Swinging here only turns the body and both arms, while Minecraft also moves the arm
        // pivots and raises the swinging arm.
        if (this.field_3447 > 0.0F) {
            float swingAngle = (float) Math.sin(Math.sqrt(this.field_3447) * Math.PI * 2.0) * 0.2F;
            this.field_3391.field_3675 = swingAngle;
            this.field_3401.field_3675 += swingAngle;
            this.field_3390.field_3675 += swingAngle;
        }
        // Sneaking only tilts the body here, while Minecraft also lowers the head, arms and legs
        // and shifts the legs back.
        this.field_3391.field_3654 = this.field_3400 ? 0.5F : 0.0F;
        this.field_3394.field_3654 = this.field_3398.field_3654;
        this.field_3394.field_3675 = this.field_3398.field_3675;
        this.field_3394.field_3674 = this.field_3398.field_3674;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        for (class_630 part : this.parts()) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }

    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) {
        (arm == class_1306.field_6182 ? this.field_3390 : this.field_3401).method_22703(matrices);
    }
}
