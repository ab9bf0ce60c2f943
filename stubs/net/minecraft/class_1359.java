// Stand-in for Minecraft's PounceAtTargetGoal (class_1359): leaps at a nearby target.
package net.minecraft;

import java.util.EnumSet;

public class class_1359 extends class_1352 {
    private final class_1308 mob;
    private class_1309 target;
    private final float velocity;

    public class_1359(class_1308 mob, float velocity) {
        this.mob = mob;
        this.velocity = velocity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (this.mob.method_5782()) {
            return false;
        }
        this.target = this.mob.method_5968();
        if (this.target == null) {
            return false;
        }
        double distance = this.mob.method_5858(this.target);
        if (distance < 4.0 || distance > 16.0 || !this.mob.method_24828()) {
            return false;
        }
        return this.mob.method_6051().method_43048(this.method_38847(5)) == 0;
    }

    @Override
    public boolean method_6266() {
        return !this.mob.method_24828();
    }

    @Override
    public void method_6269() {
        class_243 velocity = this.mob.method_18798();
        class_243 direction = new class_243(this.target.method_23317() - this.mob.method_23317(), 0.0, this.target.method_23321() - this.mob.method_23321());
        if (direction.method_1027() > 1.0E-7) {
            direction = direction.method_1029().method_1021(0.4).method_1019(velocity.method_1021(0.2));
        }
        this.mob.method_18800(direction.field_1352, this.velocity, direction.field_1350);
    }
}
