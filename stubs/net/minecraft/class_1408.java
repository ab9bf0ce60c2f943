// Stand-in for Minecraft's EntityNavigation (class_1408): walks a mob straight toward a position or entity.
package net.minecraft;

public class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    protected double speed;
    private class_243 target;
    private class_1297 targetEntity;
    private boolean following;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    /**
     * This stub always returns true and heads straight for the point. Minecraft's navigation
     * builds a path and returns false when it finds none.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        this.following = true;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.target = entity.method_19538();
        this.speed = speed;
        this.following = true;
        return true;
    }

    public void method_6344(double speed) {
        this.speed = speed;
    }

    public void method_6340() {
        this.following = false;
        this.target = null;
        this.targetEntity = null;
    }

    public boolean method_6357() {
        return !this.following;
    }

    public boolean method_23966() {
        return this.following;
    }

    public class_2338 method_6355() {
        return this.target == null ? null : new class_2338(class_3532.method_15357(this.target.field_1352), class_3532.method_15357(this.target.field_1351), class_3532.method_15357(this.target.field_1350));
    }

    public void method_6360() {
        if (!this.following) {
            return;
        }
        if (this.targetEntity != null) {
            if (this.targetEntity.method_31481()) {
                this.method_6340();
                return;
            }
            this.target = this.targetEntity.method_19538();
        }
        double dx = this.target.field_1352 - this.entity.method_23317();
        double dy = this.target.field_1351 - this.entity.method_23318();
        double dz = this.target.field_1350 - this.entity.method_23321();
        double reach = Math.max(this.entity.method_17681(), 0.5);
        if (dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.0) {
            this.method_6340();
            return;
        }
        this.entity.method_5962().method_6239(this.target.field_1352, this.target.field_1351, this.target.field_1350, this.speed);
    }
}
