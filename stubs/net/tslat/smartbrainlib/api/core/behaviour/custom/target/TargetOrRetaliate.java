// Stand-in for SmartBrainLib's TargetOrRetaliate: sets the attack target to whoever hurt the mob, else the nearest seen attackable player or entity.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class TargetOrRetaliate<E extends class_1308> extends ExtendedBehaviour<E> {
    protected Predicate<class_1309> canAttackPredicate = entity -> true;
    protected class_1309 toTarget = null;

    public TargetOrRetaliate<E> attackablePredicate(Predicate<class_1309> predicate) {
        this.canAttackPredicate = predicate;
        return this;
    }

    protected boolean isAttackable(E entity, class_1309 target) {
        if (target == null || target == entity || !target.method_5805())
            return false;
        if (target instanceof class_1657 player && (player.method_7325() || player.method_7337()))
            return false;
        return this.canAttackPredicate.test(target);
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.toTarget = null;
        if (!super.method_18919(level, entity) || BrainUtils.getTargetOfEntity(entity) != null)
            return false;
        Optional<class_1309> hurtBy = BrainUtils.getMemory(entity, BrainUtils.HURT_BY_ENTITY);
        if (hurtBy.isPresent() && isAttackable(entity, hurtBy.get())) {
            this.toTarget = hurtBy.get();
            return true;
        }
        Optional<class_1657> player = BrainUtils.getMemory(entity, BrainUtils.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
        if (player.isPresent() && isAttackable(entity, player.get())) {
            this.toTarget = player.get();
            return true;
        }
        Optional<List<class_1309>> nearby = BrainUtils.getMemory(entity, BrainUtils.NEAREST_VISIBLE_LIVING_ENTITIES);
        if (nearby.isPresent()) {
            for (class_1309 target : nearby.get()) {
                if (isAttackable(entity, target)) {
                    this.toTarget = target;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setTargetOfEntity(entity, this.toTarget);
        BrainUtils.setMemory(entity, BrainUtils.LOOK_TARGET, this.toTarget);
    }

    @Override
    protected void stop(E entity) {
        this.toTarget = null;
    }
}
