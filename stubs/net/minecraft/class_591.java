// Stand-in for Minecraft's PlayerEntityModel (class_591): the biped model with sleeves, pants and jacket.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484;
    public final class_630 field_3486;
    public final class_630 field_3482;
    public final class_630 field_3479;
    public final class_630 field_3483;

    /**
     * thinArms is ignored and no ear or cloak parts are read, unlike Minecraft, which keeps both
     * and draws the ears and cape separately.
     */
    public class_591(class_630 root, boolean thinArms) {
        super(root, class_1921::method_23580);
        this.field_3484 = root.method_32086("left_sleeve");
        this.field_3486 = root.method_32086("right_sleeve");
        this.field_3482 = root.method_32086("left_pants");
        this.field_3479 = root.method_32086("right_pants");
        this.field_3483 = root.method_32086("jacket");
    }

    public static class_5607 method_32039(class_5605 dilation, boolean slim) {
        class_5609 data = class_572.method_32011(dilation, 0.0F);
        class_5610 root = data.method_32111();
        // Slim here narrows only the sleeves, while Minecraft also rebuilds both arms three wide
        // with a lower pivot and adds ear and cloak parts.
        float armWidth = slim ? 3.0F : 4.0F;
        root.method_32117("left_sleeve", class_5606.method_32108().method_32101(48, 48).method_32098(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        root.method_32117("right_sleeve", class_5606.method_32108().method_32101(40, 32).method_32098(1.0F - armWidth - 2.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        root.method_32117("left_pants", class_5606.method_32108().method_32101(0, 48).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        root.method_32117("right_pants", class_5606.method_32108().method_32101(0, 32).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("jacket", class_5606.method_32108().method_32101(16, 32).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.field_27701);
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    protected Iterable<class_630> parts() {
        List<class_630> parts = new ArrayList<>();
        super.parts().forEach(parts::add);
        parts.addAll(List.of(this.field_3484, this.field_3486, this.field_3482, this.field_3479, this.field_3483));
        return parts;
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        this.field_3484.method_32085(class_5603.method_32091(this.field_3390.field_3657, this.field_3390.field_3656, this.field_3390.field_3655, this.field_3390.field_3654, this.field_3390.field_3675, this.field_3390.field_3674));
        this.field_3486.method_32085(class_5603.method_32091(this.field_3401.field_3657, this.field_3401.field_3656, this.field_3401.field_3655, this.field_3401.field_3654, this.field_3401.field_3675, this.field_3401.field_3674));
        this.field_3482.method_32085(class_5603.method_32091(this.field_3397.field_3657, this.field_3397.field_3656, this.field_3397.field_3655, this.field_3397.field_3654, this.field_3397.field_3675, this.field_3397.field_3674));
        this.field_3479.method_32085(class_5603.method_32091(this.field_3392.field_3657, this.field_3392.field_3656, this.field_3392.field_3655, this.field_3392.field_3654, this.field_3392.field_3675, this.field_3392.field_3674));
        this.field_3483.method_32085(class_5603.method_32091(this.field_3391.field_3657, this.field_3391.field_3656, this.field_3391.field_3655, this.field_3391.field_3654, this.field_3391.field_3675, this.field_3391.field_3674));
    }
}
