// Stand-in for Minecraft's MoveControl (class_1335): steers a mob toward a target position.
package net.minecraft;

public class class_1335 {
    protected final class_1308 field_6371;
    protected double field_6370;
    protected double field_6369;
    protected double field_6367;
    protected double field_6372;
    protected float forwardMovement;
    protected float sidewaysMovement;
    protected class_1335.class_1336 field_6374 = class_1335.class_1336.field_6377;

    public class_1335(class_1308 owner) {
        this.field_6371 = owner;
    }

    public boolean method_6241() {
        return this.field_6374 == class_1335.class_1336.field_6378;
    }

    public double method_6242() {
        return this.field_6372;
    }

    public void method_6239(double x, double y, double z, double speed) {
        this.field_6370 = x;
        this.field_6369 = y;
        this.field_6367 = z;
        this.field_6372 = speed;
        if (this.field_6374 != class_1335.class_1336.field_6379) {
            this.field_6374 = class_1335.class_1336.field_6378;
        }
    }

    public void method_6243(float forward, float sideways) {
        this.field_6374 = class_1335.class_1336.field_6376;
        this.forwardMovement = forward;
        this.sidewaysMovement = sideways;
        this.field_6372 = 0.25;
    }

    public void method_6240() {
        if (this.field_6374 == class_1335.class_1336.field_6376) {
            // Strafing applies the stored forward and sideways values as given. Minecraft rescales
            // them to the speed and checks that the ground they lead to can be walked on.
            float speed = (float) (this.field_6372 * this.field_6371.method_26825(class_5134.field_23719));
            this.field_6371.method_6125(speed);
            this.field_6371.method_5930(this.forwardMovement);
            this.field_6371.method_5938(this.sidewaysMovement);
            this.field_6374 = class_1335.class_1336.field_6377;
        } else if (this.field_6374 == class_1335.class_1336.field_6378) {
            this.field_6374 = class_1335.class_1336.field_6377;
            double dx = this.field_6370 - this.field_6371.method_23317();
            double dy = this.field_6369 - this.field_6371.method_23318();
            double dz = this.field_6367 - this.field_6371.method_23321();
            double distanceSq = dx * dx + dy * dy + dz * dz;
            if (distanceSq < 2.500000277905201E-7) {
                this.field_6371.method_5930(0.0F);
                return;
            }
            float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
            this.field_6371.method_36456(this.method_6238(this.field_6371.method_36454(), yaw, 90.0F));
            this.field_6371.method_6125((float) (this.field_6372 * this.field_6371.method_26825(class_5134.field_23719)));
            // Only the step-height case starts a jump here. Minecraft also jumps when the mob is
            // below the top of a solid block shape at its position that is not a door or fence.
            if (dy > this.field_6371.method_49476() && dx * dx + dz * dz < Math.max(1.0F, this.field_6371.method_17681())) {
                this.field_6371.method_5993().method_6233();
                this.field_6374 = class_1335.class_1336.field_6379;
            }
        } else if (this.field_6374 == class_1335.class_1336.field_6379) {
            this.field_6371.method_6125((float) (this.field_6372 * this.field_6371.method_26825(class_5134.field_23719)));
            if (this.field_6371.method_24828()) {
                this.field_6374 = class_1335.class_1336.field_6377;
            }
        } else {
            this.field_6371.method_5930(0.0F);
        }
    }

    protected float method_6238(float from, float to, float max) {
        float f = class_3532.method_15393(to - from);
        if (f > max) {
            f = max;
        }
        if (f < -max) {
            f = -max;
        }
        float result = from + f;
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }
        return result;
    }

    public double method_6236() {
        return this.field_6370;
    }

    public double method_6235() {
        return this.field_6369;
    }

    public double method_6237() {
        return this.field_6367;
    }

    public enum class_1336 {
        field_6377,
        field_6378,
        field_6376,
        field_6379
    }
}
