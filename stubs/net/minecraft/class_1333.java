// Stand-in for Minecraft's LookControl (class_1333): turns a mob's head toward a point.
package net.minecraft;

import java.util.Optional;

public class class_1333 {
    protected final class_1308 entity;
    protected float maxYawChange;
    protected float maxPitchChange;
    protected int lookAtTimer;
    protected double x;
    protected double y;
    protected double z;

    public class_1333(class_1308 entity) {
        this.entity = entity;
    }

    public void method_35111(class_243 direction) {
        this.method_20248(direction.field_1352, direction.field_1351, direction.field_1350);
    }

    public void method_35112(class_1297 entity) {
        this.method_20248(entity.method_23317(), entity.method_23320(), entity.method_23321());
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        this.method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321(), maxYawChange, maxPitchChange);
    }

    public void method_20248(double x, double y, double z) {
        this.method_6230(x, y, z, (float) this.entity.method_20240(), (float) this.entity.method_5978());
    }

    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        this.lookAtTimer = 2;
    }

    /**
     * Unlike Minecraft's look control, this tick never levels the pitch for mobs that should stay
     * horizontal.
     */
    public void method_6231() {
        if (this.lookAtTimer > 0) {
            this.lookAtTimer--;
            this.method_20251().ifPresent(yaw -> this.entity.field_6241 = this.method_6229(this.entity.field_6241, yaw, this.maxYawChange));
            this.method_20250().ifPresent(pitch -> this.entity.method_36457(this.method_6229(this.entity.method_36455(), pitch, this.maxPitchChange)));
        } else {
            this.entity.field_6241 = this.method_6229(this.entity.field_6241, this.entity.field_6283, 10.0F);
        }
        // This stub clamps head yaw to the body on every tick. Minecraft does so only while the
        // mob's navigation is not idle.
        float diff = class_3532.method_15393(this.entity.field_6241 - this.entity.field_6283);
        int max = this.entity.method_5986();
        if (Math.abs(diff) > max) {
            this.entity.field_6241 = this.entity.field_6283 + Math.signum(diff) * max;
        }
    }

    public boolean method_38970() {
        return this.lookAtTimer > 0;
    }

    public double method_6225() {
        return this.x;
    }

    public double method_6227() {
        return this.y;
    }

    public double method_6228() {
        return this.z;
    }

    protected float method_6229(float from, float to, float max) {
        float f = class_3532.method_15381(from, to);
        float g = class_3532.method_15363(f, -max, max);
        return from + g;
    }

    protected Optional<Float> method_20250() {
        double dx = this.x - this.entity.method_23317();
        double dy = this.y - this.entity.method_23320();
        double dz = this.z - this.entity.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        return Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5 ? Optional.of((float) (-(class_3532.method_15349(dy, horizontal) * 57.2957763671875))) : Optional.empty();
    }

    protected Optional<Float> method_20251() {
        double dx = this.x - this.entity.method_23317();
        double dz = this.z - this.entity.method_23321();
        return Math.abs(dz) > 1.0E-5 || Math.abs(dx) > 1.0E-5 ? Optional.of((float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F) : Optional.empty();
    }
}
