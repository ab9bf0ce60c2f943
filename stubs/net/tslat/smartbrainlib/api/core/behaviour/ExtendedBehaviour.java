// Stand-in for SmartBrainLib's ExtendedBehaviour: a brain task with start/stop conditions, callbacks, run time and cooldown.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4097;

public abstract class ExtendedBehaviour<E extends class_1309> extends class_4097<E> {
    protected Predicate<E> startCondition = entity -> true;
    protected Predicate<E> stopCondition = entity -> false;
    protected Consumer<E> taskStartCallback = entity -> {};
    protected Consumer<E> taskStopCallback = entity -> {};
    protected Function<E, Integer> runtimeProvider = entity -> 60;
    protected Function<E, Integer> cooldownProvider = entity -> 0;
    protected long cooldownFinishedAt = 0;
    private long endTimestamp = 0;

    public ExtendedBehaviour() {
        // Passes no memory requirements, so a start never waits on memories; SmartBrainLib checks
        // the pairs from getMemoryRequirements before starting.
        super(Map.of());
    }

    public ExtendedBehaviour<E> startCondition(Predicate<E> predicate) {
        this.startCondition = predicate;
        return this;
    }

    public ExtendedBehaviour<E> stopIf(Predicate<E> predicate) {
        this.stopCondition = predicate;
        return this;
    }

    public ExtendedBehaviour<E> whenStarting(Consumer<E> callback) {
        this.taskStartCallback = callback;
        return this;
    }

    public ExtendedBehaviour<E> whenStopping(Consumer<E> callback) {
        this.taskStopCallback = callback;
        return this;
    }

    public ExtendedBehaviour<E> runFor(Function<E, Integer> timeProvider) {
        this.runtimeProvider = timeProvider;
        return this;
    }

    public ExtendedBehaviour<E> cooldownFor(Function<E, Integer> timeProvider) {
        this.cooldownProvider = timeProvider;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // SmartBrainLib also calls checkExtraStartConditions here; this stub has no such hook, so
        // subclasses override this method instead.
        return level.method_8510() >= this.cooldownFinishedAt && this.startCondition.test(entity);
    }

    @Override
    protected void method_18920(class_3218 level, E entity, long gameTime) {
        this.endTimestamp = gameTime + this.runtimeProvider.apply(entity);
        this.taskStartCallback.accept(entity);
        start(entity);
    }

    @Override
    protected boolean method_18915(long gameTime) {
        return gameTime > this.endTimestamp;
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return !this.stopCondition.test(entity) && shouldKeepRunning(entity);
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        tick(entity);
    }

    @Override
    protected void method_18926(class_3218 level, E entity, long gameTime) {
        this.cooldownFinishedAt = gameTime + this.cooldownProvider.apply(entity);
        this.taskStopCallback.accept(entity);
        stop(entity);
    }

    protected void start(E entity) {
    }

    protected void tick(E entity) {
    }

    protected void stop(E entity) {
    }

    protected boolean shouldKeepRunning(E entity) {
        return false;
    }
}
