// Stand-in for SmartBrainLib's ConditionlessAttack: an attack behaviour that needs only an attack target; the action is left to callbacks and subclasses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import java.util.function.Consumer;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ConditionlessAttack<E extends class_1309> extends DelayedBehaviour<E> {
    protected Consumer<E> attackCallback = entity -> {};
    protected class_1309 target = null;

    public ConditionlessAttack(int delayTicks) {
        super(delayTicks);
    }

    public ConditionlessAttack<E> attack(Consumer<E> callback) {
        this.attackCallback = callback;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // Always needs a target here, unlike SmartBrainLib, where that is optional.
        return super.method_18919(level, entity) && BrainUtils.getTargetOfEntity(entity) != null;
    }

    @Override
    protected void start(E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
    }

    @Override
    protected void doDelayedAction(E entity) {
        this.attackCallback.accept(entity);
    }
}
