// Stand-in for Minecraft's ActiveTargetGoal (class_1400): picks the closest entity of a class as the target.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> targetClass;
    protected final int reciprocalChance;
    protected class_1309 field_6644;
    protected class_4051 targetPredicate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> targetPredicate) {
        this(mob, targetClass, 10, checkVisibility, false, targetPredicate);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) {
        this(mob, targetClass, 10, checkVisibility, checkCanNavigate, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> targetPredicate) {
        super(mob, checkVisibility, checkCanNavigate);
        this.targetClass = targetClass;
        this.reciprocalChance = method_38848(reciprocalChance);
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
        this.targetPredicate = class_4051.method_36625().method_18418(this.method_6326()).method_18420(targetPredicate);
        if (!checkVisibility) {
            this.targetPredicate.method_33335();
        }
    }

    @Override
    public boolean method_6264() {
        if (this.reciprocalChance > 0 && this.field_6660.method_6051().method_43048(this.reciprocalChance) != 0) {
            return false;
        }
        this.method_18415();
        return this.field_6644 != null;
    }

    protected class_238 method_6321(double distance) {
        return this.field_6660.method_5829().method_1009(distance, 4.0, distance);
    }

    /**
     * In this stub player targets are also searched only inside this box; Minecraft looks players
     * up with its closest-player search instead.
     */
    protected void method_18415() {
        class_1309 closest = null;
        double best = Double.MAX_VALUE;
        for (Object found : this.field_6660.method_37908().method_8390(this.targetClass, this.method_6321(this.method_6326()), entity -> true)) {
            class_1309 candidate = (class_1309) found;
            if (!this.targetPredicate.method_18419(this.field_6660, candidate)) {
                continue;
            }
            double distance = candidate.method_5649(this.field_6660.method_23317(), this.field_6660.method_23320(), this.field_6660.method_23321());
            if (distance < best) {
                best = distance;
                closest = candidate;
            }
        }
        this.field_6644 = closest;
    }

    @Override
    public void method_6269() {
        this.field_6660.method_5980(this.field_6644);
        super.method_6269();
    }

    public void method_6319(class_1309 targetEntity) {
        this.field_6644 = targetEntity;
    }
}
