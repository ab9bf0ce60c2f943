// Stand-in for Minecraft's EntityDimensions (class_4048): width and height of an entity's box.
package net.minecraft;

public class class_4048 {
    public final float field_18067;
    public final float field_18068;
    public final boolean field_18069;

    public class_4048(float width, float height, boolean fixed) {
        this.field_18067 = width;
        this.field_18068 = height;
        this.field_18069 = fixed;
    }

    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height, false);
    }

    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height, true);
    }

    public class_4048 method_18383(float ratio) {
        return this.method_19539(ratio, ratio);
    }

    public class_4048 method_19539(float widthRatio, float heightRatio) {
        if (this.field_18069 || (widthRatio == 1.0F && heightRatio == 1.0F)) {
            return this;
        }
        return method_18384(this.field_18067 * widthRatio, this.field_18068 * heightRatio);
    }

    public class_238 method_30231(double x, double y, double z) {
        float half = this.field_18067 / 2.0F;
        return new class_238(x - half, y, z - half, x + half, y + this.field_18068, z + half);
    }

    public class_238 method_30757(class_243 pos) {
        return this.method_30231(pos.field_1352, pos.field_1351, pos.field_1350);
    }
}
