// Stand-in for Minecraft's ModelPart (class_630): pivot, angles, cuboids and named children; draws nothing.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public boolean field_3665 = true;
    public boolean field_38456;
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void method_2851(float x, float y, float z) {
        this.field_3657 = x;
        this.field_3656 = y;
        this.field_3655 = z;
    }

    public void method_33425(float pitch, float yaw, float roll) {
        this.field_3654 = pitch;
        this.field_3675 = yaw;
        this.field_3674 = roll;
    }

    public void method_32085(class_5603 transform) {
        this.method_2851(transform.field_27702, transform.field_27703, transform.field_27704);
        this.method_33425(transform.field_27705, transform.field_27706, transform.field_27707);
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(this.field_3657 / 16.0F, this.field_3656 / 16.0F, this.field_3655 / 16.0F);
        if (this.field_3654 != 0.0F || this.field_3675 != 0.0F || this.field_3674 != 0.0F) {
            matrices.method_22907(new org.joml.Quaternionf().rotationZYX(this.field_3674, this.field_3675, this.field_3654));
        }
    }

    /**
     * Empty in this stub, so nothing is drawn; in Minecraft a visible part applies its transform,
     * emits its cuboids, then renders its children.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
    }

    public static class class_628 {
        public final float field_3645;
        public final float field_3644;
        public final float field_3643;
        public final float field_3648;
        public final float field_3647;
        public final float field_3646;

        public class_628(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.field_3645 = minX;
            this.field_3644 = minY;
            this.field_3643 = minZ;
            this.field_3648 = maxX;
            this.field_3647 = maxY;
            this.field_3646 = maxZ;
        }
    }
}
