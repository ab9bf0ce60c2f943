// Stand-in for Minecraft's AttackGoal (class_1371): walks to the target and hits it when close.
package net.minecraft;

import java.util.EnumSet;

public class class_1371 extends class_1352 {
    private final class_1308 mob;
    private class_1309 target;
    private int cooldown;

    public class_1371(class_1308 mob) {
        this.mob = mob;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        if (target == null) {
            return false;
        }
        this.target = target;
        return true;
    }

    @Override
    public boolean method_6266() {
        if (!this.target.method_5805()) {
            return false;
        }
        if (this.mob.method_5858(this.target) > 225.0) {
            return false;
        }
        return !this.mob.method_5942().method_6357() || this.method_6264();
    }

    @Override
    public void method_6270() {
        this.target = null;
        this.mob.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        this.mob.method_5988().method_6226(this.target, 30.0F, 30.0F);
        double reach = this.mob.method_17681() * 2.0F * (this.mob.method_17681() * 2.0F);
        double distance = this.mob.method_5649(this.target.method_23317(), this.target.method_23318(), this.target.method_23321());
        double speed = 0.8;
        if (distance > reach && distance < 16.0) {
            speed = 1.33;
        } else if (distance < 225.0) {
            speed = 0.6;
        }
        this.mob.method_5942().method_6335(this.target, speed);
        this.cooldown = Math.max(this.cooldown - 1, 0);
        if (distance <= reach && this.cooldown <= 0) {
            this.cooldown = 20;
            this.mob.method_6104(class_1268.field_5808);
            this.mob.method_6121(this.target);
        }
    }
}
