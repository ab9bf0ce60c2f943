// Stand-in for SmartBrainLib's InvalidateAttackTarget: forgets the attack target once it is no longer valid.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import java.util.function.BiPredicate;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class InvalidateAttackTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    protected BiPredicate<E, class_1309> customPredicate = (entity, target) -> target == null || !target.method_5805()
            || target instanceof class_1657 player && (player.method_7325() || player.method_7337());

    public InvalidateAttackTarget<E> invalidateIf(BiPredicate<E, class_1309> predicate) {
        this.customPredicate = predicate;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return super.method_18919(level, entity) && (BrainUtils.hasMemory(entity, BrainUtils.attackTargetKey()) || BrainUtils.getTargetOfEntity(entity) != null);
    }

    @Override
    protected void start(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (this.customPredicate.test(entity, target))
            BrainUtils.setTargetOfEntity(entity, null);
    }
}
