// Stand-in for Minecraft's RevengeGoal (class_1399): targets whoever last hurt the mob.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1405 {
    private static final class_4051 VALID_AVOIDABLES_PREDICATE = class_4051.method_36625().method_33335();
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.noRevengeTypes = noRevengeTypes;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        int attackedTime = this.field_6660.method_6117();
        class_1309 attacker = this.field_6660.method_6065();
        // Minecraft also refuses a player attacker when the universalAnger game rule is on. This
        // stub lacks that check.
        if (attackedTime == this.lastAttackedTime || attacker == null) {
            return false;
        }
        for (Class<?> type : this.noRevengeTypes) {
            if (type.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return this.method_6328(attacker, VALID_AVOIDABLES_PREDICATE);
    }

    @Override
    public void method_6269() {
        this.field_6660.method_5980(this.field_6660.method_6065());
        this.field_6664 = this.field_6660.method_5968();
        this.lastAttackedTime = this.field_6660.method_6117();
        this.maxTimeWithoutVisibility = 300;
        super.method_6269();
    }
}
