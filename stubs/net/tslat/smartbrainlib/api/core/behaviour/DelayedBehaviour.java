// Stand-in for SmartBrainLib's DelayedBehaviour: a behaviour whose action fires a set number of ticks after it starts.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.function.Consumer;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public abstract class DelayedBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final int delayTime;
    protected long delayFinishedAt = 0;
    protected Consumer<E> delayedCallback = entity -> {};
    private boolean delayedActionDone = false;

    public DelayedBehaviour(int delayTicks) {
        this.delayTime = delayTicks;
        runFor(entity -> Math.max(delayTicks, 0) + 1);
    }

    public DelayedBehaviour<E> whenActivating(Consumer<E> callback) {
        this.delayedCallback = callback;
        return this;
    }

    @Override
    protected void method_18920(class_3218 level, E entity, long gameTime) {
        this.delayFinishedAt = gameTime + this.delayTime;
        this.delayedActionDone = false;
        super.method_18920(level, entity, gameTime);
        if (this.delayTime <= 0)
            activate(entity);
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return !this.delayedActionDone || super.method_18927(level, entity, gameTime);
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        super.method_18924(level, entity, gameTime);
        if (!this.delayedActionDone && gameTime >= this.delayFinishedAt)
            activate(entity);
    }

    private void activate(E entity) {
        this.delayedActionDone = true;
        doDelayedAction(entity);
        this.delayedCallback.accept(entity);
    }

    protected void doDelayedAction(E entity) {
    }
}
