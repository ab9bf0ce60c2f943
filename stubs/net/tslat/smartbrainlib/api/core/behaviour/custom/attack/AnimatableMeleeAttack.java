// Stand-in for SmartBrainLib's AnimatableMeleeAttack: swings at the attack target in reach and hits it once the delay has passed.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class AnimatableMeleeAttack<E extends class_1308> extends DelayedBehaviour<E> {
    protected int attackIntervalSupplier = 20;
    protected class_1309 target = null;

    public AnimatableMeleeAttack(int delayTicks) {
        super(delayTicks);
    }

    public AnimatableMeleeAttack<E> attackInterval(int ticks) {
        this.attackIntervalSupplier = ticks;
        return this;
    }

    protected boolean isWithinReach(E entity, class_1309 target) {
        double reach = entity.method_17681() * 2.0F + target.method_17681();
        return entity.method_5858(target) <= Math.max(reach * reach, 4.0);
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        if (!super.method_18919(level, entity))
            return false;
        this.target = BrainUtils.getTargetOfEntity(entity);
        return this.target != null && this.target.method_5805() && isWithinReach(entity, this.target);
    }

    @Override
    protected void start(E entity) {
        entity.method_6104(class_1268.field_5808);
        class_4215.method_19554(entity, this.target);
    }

    @Override
    protected void stop(E entity) {
        this.target = null;
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Line of sight is not checked and no cooldown memory is set from attackInterval
        // afterwards, both of which SmartBrainLib's version does.
        if (this.target == null || !this.target.method_5805() || !isWithinReach(entity, this.target))
            return;
        entity.method_6121(this.target);
    }
}
