// Stand-in for Minecraft's MoveToTargetPosGoal (class_1367): finds a matching block nearby and walks to it.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1367 extends class_1352 {
    protected final class_1314 mob;
    public final double speed;
    protected int cooldown;
    protected int tryingTime;
    private int safeWaitingTime;
    protected class_2338 targetPos = class_2338.field_10980;
    private boolean reached;
    private final int range;
    private final int maxYDifference;
    protected int lowestY;

    public class_1367(class_1314 mob, double speed, int range) {
        this(mob, speed, range, 1);
    }

    public class_1367(class_1314 mob, double speed, int range, int maxYDifference) {
        this.mob = mob;
        this.speed = speed;
        this.range = range;
        this.maxYDifference = maxYDifference;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        this.cooldown = 200 + this.mob.method_6051().method_43048(200);
        return this.method_6292();
    }

    @Override
    public boolean method_6266() {
        return this.tryingTime >= -this.safeWaitingTime && this.tryingTime <= 1200 && this.method_6296(this.mob.method_37908(), this.targetPos);
    }

    @Override
    public void method_6269() {
        this.startMovingToTarget();
        this.tryingTime = 0;
        this.safeWaitingTime = this.mob.method_6051().method_43048(this.mob.method_6051().method_43048(1200) + 1200) + 1200;
    }

    private void startMovingToTarget() {
        this.mob.method_5942().method_6337(this.targetPos.method_10263() + 0.5, this.targetPos.method_10264() + 1, this.targetPos.method_10260() + 0.5, this.speed);
    }

    public double method_6291() {
        return 1.0;
    }

    protected class_2338 method_30953() {
        return this.targetPos.method_10084();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_2338 center = this.method_30953();
        double dx = center.method_10263() + 0.5 - this.mob.method_23317();
        double dy = center.method_10264() - this.mob.method_23318();
        double dz = center.method_10260() + 0.5 - this.mob.method_23321();
        double desired = this.method_6291();
        if (dx * dx + dy * dy + dz * dz > desired * desired) {
            this.reached = false;
            this.tryingTime++;
            if (this.method_6294()) {
                this.startMovingToTarget();
            }
        } else {
            this.reached = true;
            this.tryingTime--;
        }
    }

    public boolean method_6294() {
        return this.tryingTime % 40 == 0;
    }

    protected boolean method_6295() {
        return this.reached;
    }

    protected boolean method_6292() {
        class_2338 origin = this.mob.method_24515();
        for (int k = this.lowestY; k <= this.maxYDifference; k = k > 0 ? -k : 1 - k) {
            for (int l = 0; l < this.range; l++) {
                for (int m = 0; m <= l; m = m > 0 ? -m : 1 - m) {
                    for (int n = m < l && m > -l ? l : 0; n <= l; n = n > 0 ? -n : 1 - n) {
                        class_2338 pos = origin.method_10069(m, k - 1, n);
                        // Any matching block is accepted here. Minecraft also requires the
                        // position to lie within the mob's walk-target range.
                        if (this.method_6296(this.mob.method_37908(), pos)) {
                            this.targetPos = pos;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    protected abstract boolean method_6296(class_4538 world, class_2338 pos);
}
