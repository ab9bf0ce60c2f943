// Stand-in for SmartBrainLib's AnimatableRangedAttack: fires the ranged attack at an attack target within its radius once the delay has passed.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import net.minecraft.class_1309;
import net.minecraft.class_1603;
import net.minecraft.class_3218;
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class AnimatableRangedAttack<E extends class_1309 & class_1603> extends DelayedBehaviour<E> {
    protected float attackRadius = 16;
    protected class_1309 target = null;

    public AnimatableRangedAttack(int delayTicks) {
        super(delayTicks);
    }

    public AnimatableRangedAttack<E> attackRadius(float radius) {
        this.attackRadius = radius;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        if (!super.method_18919(level, entity))
            return false;
        this.target = BrainUtils.getTargetOfEntity(entity);
        // Unlike SmartBrainLib, this stub checks no line of sight to the target before starting.
        return this.target != null && this.target.method_5805() && entity.method_5858(this.target) <= this.attackRadius * this.attackRadius;
    }

    @Override
    protected void start(E entity) {
        class_4215.method_19554(entity, this.target);
    }

    @Override
    protected void stop(E entity) {
        this.target = null;
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (this.target == null || !this.target.method_5805())
            return;
        entity.method_7105(this.target, 1.0F);
    }
}
