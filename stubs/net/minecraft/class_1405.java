// Stand-in for Minecraft's TrackTargetGoal (class_1405): keeps a mob's target while it stays valid.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    protected final boolean checkVisibility;
    private final boolean checkCanNavigate;
    private int timeWithoutVisibility;
    protected class_1309 field_6664;
    protected int maxTimeWithoutVisibility = 60;

    public class_1405(class_1308 mob, boolean checkVisibility) {
        this(mob, checkVisibility, false);
    }

    public class_1405(class_1308 mob, boolean checkVisibility, boolean checkNavigable) {
        this.field_6660 = mob;
        this.checkVisibility = checkVisibility;
        this.checkCanNavigate = checkNavigable;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.field_6660.method_5968();
        if (target == null) {
            target = this.field_6664;
        }
        if (target == null || !this.field_6660.method_18395(target)) {
            return false;
        }
        // Minecraft compares scoreboard teams here and also drops targets that are invulnerable
        // players.
        if (this.field_6660.method_5722(target)) {
            return false;
        }
        double range = this.method_6326();
        if (this.field_6660.method_5858(target) > range * range) {
            return false;
        }
        if (this.checkVisibility) {
            if (this.field_6660.method_6057(target)) {
                this.timeWithoutVisibility = 0;
            } else if (++this.timeWithoutVisibility > method_38848(this.maxTimeWithoutVisibility)) {
                return false;
            }
        }
        this.field_6660.method_5980(target);
        return true;
    }

    protected double method_6326() {
        return this.field_6660.method_26825(class_5134.field_23717);
    }

    @Override
    public void method_6269() {
        this.timeWithoutVisibility = 0;
    }

    @Override
    public void method_6270() {
        this.field_6660.method_5980(null);
        this.field_6664 = null;
    }

    protected boolean method_6328(class_1309 target, class_4051 targetPredicate) {
        if (target == null || !targetPredicate.method_18419(this.field_6660, target)) {
            return false;
        }
        // Minecraft also requires the target to be within the walk-target range and, when checking
        // navigation, reachable by a path.
        return !this.checkCanNavigate || this.field_6660.method_5942() != null;
    }
}
