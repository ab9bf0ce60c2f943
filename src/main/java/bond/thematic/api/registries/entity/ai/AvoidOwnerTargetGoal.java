/*
 * Extends class_1400 by handing it the negation of the given predicate, and also refuses to start
 * or to keep going while the mob's current target matches that predicate, clearing the target in
 * the latter case.
 */
package bond.thematic.api.registries.entity.ai;

import java.util.function.Predicate;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;

public class AvoidOwnerTargetGoal<T extends class_1309> extends class_1400<T> {
    

    private final Predicate<class_1309> ownerPredicate;

    public AvoidOwnerTargetGoal(class_1308 mob, Class<T> targetClass, int reciprocalChance,
                                boolean checkVisibility, boolean checkCanNavigate,
                                Predicate<class_1309> targetPredicate) {
        // A null predicate is passed on as null instead of being negated.
        super(mob, targetClass, reciprocalChance, checkVisibility, checkCanNavigate,
                targetPredicate == null ? null : targetPredicate.negate());
        this.ownerPredicate = targetPredicate;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.field_6660.method_5968();

        // The instanceof test also fails for a null target, which then falls through to the
        // superclass check.
        if (target instanceof class_1309 && ownerPredicate.test((class_1309)target)) {
            return false;
        }

        return super.method_6264();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.field_6660.method_5968();

        // Drop a target that matches the predicate instead of continuing to chase it
        if (target instanceof class_1309 && ownerPredicate.test((class_1309) target)) {
            this.field_6660.method_5980(null);
            return false;
        }

        return super.method_6266();
    }
}
