// Stand-in for Minecraft's TargetPredicate (class_4051): range and visibility rules for picking targets.
package net.minecraft;

import java.util.function.Predicate;

public class class_4051 {
    public static final class_4051 field_18092 = method_36625();
    private final boolean attackable;
    private double baseMaxDistance = -1.0;
    private boolean respectsVisibility = true;
    private Predicate<class_1309> predicate;

    private class_4051(boolean attackable) {
        this.attackable = attackable;
    }

    public static class_4051 method_36625() {
        return new class_4051(true);
    }

    public static class_4051 method_36626() {
        return new class_4051(false);
    }

    public class_4051 method_18418(double baseMaxDistance) {
        this.baseMaxDistance = baseMaxDistance;
        return this;
    }

    public class_4051 method_33335() {
        this.respectsVisibility = false;
        return this;
    }

    public class_4051 method_18420(Predicate<class_1309> predicate) {
        this.predicate = predicate;
        return this;
    }

    public boolean method_18419(class_1309 tester, class_1309 target) {
        if (tester == target || !target.method_5805() || target.method_7325()) {
            return false;
        }
        if (this.predicate != null && !this.predicate.test(target)) {
            return false;
        }
        if (tester != null) {
            if (this.attackable && (!tester.method_18395(target) || tester.method_5722(target))) {
                return false;
            }
            if (this.baseMaxDistance > 0.0 && tester.method_5858(target) > this.baseMaxDistance * this.baseMaxDistance) {
                return false;
            }
            if (this.respectsVisibility && tester instanceof class_1308 mob && !tester.method_6057(target)) {
                return false;
            }
        }
        return true;
    }
}
