// Stand-in for SmartBrainLib's SetWalkTargetToAttackTarget: remembers the attack target as the walk and look target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import java.util.function.BiFunction;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetWalkTargetToAttackTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    protected BiFunction<E, class_1309, Float> speedMod = (owner, target) -> 1.0F;
    protected BiFunction<E, class_1309, Integer> closeEnoughWhen = (owner, target) -> 0;

    public SetWalkTargetToAttackTarget<E> speedMod(BiFunction<E, class_1309, Float> speedModifier) {
        this.speedMod = speedModifier;
        return this;
    }

    public SetWalkTargetToAttackTarget<E> closeEnoughDist(BiFunction<E, class_1309, Integer> closeEnoughMod) {
        this.closeEnoughWhen = closeEnoughMod;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return super.method_18919(level, entity) && BrainUtils.getTargetOfEntity(entity) != null;
    }

    @Override
    protected void start(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (target == null)
            return;
        BrainUtils.setMemory(entity, BrainUtils.LOOK_TARGET, target);
        BrainUtils.setMemory(entity, BrainUtils.WALK_TARGET, new BrainUtils.WalkTarget(target, this.speedMod.apply(entity, target), this.closeEnoughWhen.apply(entity, target)));
    }
}
