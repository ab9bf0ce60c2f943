// Stand-in for Minecraft's MultiTickTask (class_4097): a brain task that starts, runs for a while and stops.
package net.minecraft;

import java.util.Map;

public abstract class class_4097<E extends class_1309> {
    private final Map<class_4140<?>, Boolean> requiredMemoryStates;
    private boolean running;
    private long endTime;
    private final int minRunTime;
    private final int maxRunTime;

    public class_4097(Map<class_4140<?>, Boolean> requiredMemoryStates) {
        this(requiredMemoryStates, 60);
    }

    public class_4097(Map<class_4140<?>, Boolean> requiredMemoryStates, int runTime) {
        this(requiredMemoryStates, runTime, runTime);
    }

    public class_4097(Map<class_4140<?>, Boolean> requiredMemoryStates, int minRunTime, int maxRunTime) {
        this.requiredMemoryStates = requiredMemoryStates;
        this.minRunTime = minRunTime;
        this.maxRunTime = maxRunTime;
    }

    public boolean isRunning() {
        return this.running;
    }

    public final boolean method_18922(class_3218 world, E entity, long time) {
        if (this.hasRequiredMemoryState(entity) && this.method_18919(world, entity)) {
            this.running = true;
            int span = this.minRunTime + world.method_8409().method_43048(this.maxRunTime + 1 - this.minRunTime);
            this.endTime = time + span;
            this.method_18920(world, entity, time);
            return true;
        }
        return false;
    }

    public final void method_18923(class_3218 world, E entity, long time) {
        if (!this.method_18915(time) && this.method_18927(world, entity, time)) {
            this.method_18924(world, entity, time);
        } else {
            this.method_18925(world, entity, time);
        }
    }

    public final void method_18925(class_3218 world, E entity, long time) {
        this.running = false;
        this.method_18926(world, entity, time);
    }

    /**
     * A memory type the brain lacks counts as absent here, so a false requirement passes, whereas
     * the game fails every requirement on an unregistered memory; the game's registered-only state
     * has no counterpart.
     */
    private boolean hasRequiredMemoryState(E entity) {
        for (Map.Entry<class_4140<?>, Boolean> entry : this.requiredMemoryStates.entrySet()) {
            if (entity.method_18868().method_18896(entry.getKey()) != entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    protected boolean method_18915(long time) {
        return time > this.endTime;
    }

    protected boolean method_18919(class_3218 world, E entity) {
        return true;
    }

    protected void method_18920(class_3218 world, E entity, long time) {
    }

    protected void method_18924(class_3218 world, E entity, long time) {
    }

    protected void method_18926(class_3218 world, E entity, long time) {
    }

    protected boolean method_18927(class_3218 world, E entity, long time) {
        return false;
    }
}
