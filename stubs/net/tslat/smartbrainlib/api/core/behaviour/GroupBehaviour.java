// Stand-in for SmartBrainLib's GroupBehaviour: runs one of its child behaviours at a time.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public abstract class GroupBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final List<ExtendedBehaviour<? super E>> behaviours = new ArrayList<>();
    protected ExtendedBehaviour<? super E> runningBehaviour = null;

    @SafeVarargs
    public GroupBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        for (ExtendedBehaviour<? super E> behaviour : behaviours) {
            this.behaviours.add(behaviour);
        }
    }

    public List<ExtendedBehaviour<? super E>> getBehaviours() {
        return this.behaviours;
    }

    public ExtendedBehaviour<? super E> getRunningBehaviour() {
        return this.runningBehaviour;
    }

    protected abstract ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> extendedBehaviours);

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        if (!super.method_18919(level, entity))
            return false;
        this.runningBehaviour = pickBehaviour(level, entity, level.method_8510(), this.behaviours);
        return this.runningBehaviour != null;
    }

    @Override
    protected boolean method_18915(long gameTime) {
        return false;
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return this.runningBehaviour != null && this.runningBehaviour.isRunning() && !this.stopCondition.test(entity);
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        this.runningBehaviour.method_18923(level, entity, gameTime);
    }

    @Override
    protected void method_18926(class_3218 level, E entity, long gameTime) {
        if (this.runningBehaviour != null && this.runningBehaviour.isRunning())
            this.runningBehaviour.method_18925(level, entity, gameTime);
        this.runningBehaviour = null;
        super.method_18926(level, entity, gameTime);
    }
}
