// Stand-in for SmartBrainLib's BrainActivityGroup: the tasks of one activity (core, idle or fight).
package net.tslat.smartbrainlib.api.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_4097;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

public class BrainActivityGroup<T extends class_1309 & SmartBrainOwner<T>> {
    public static final String CORE = "core";
    public static final String IDLE = "idle";
    public static final String FIGHT = "fight";

    private final String activity;
    private final List<class_4097<? super T>> behaviours = new ArrayList<>();
    private int priorityStart = 0;

    public BrainActivityGroup(String activity) {
        this.activity = activity;
    }

    public BrainActivityGroup<T> priority(int priorityStart) {
        this.priorityStart = priorityStart;
        return this;
    }

    @SafeVarargs
    public final BrainActivityGroup<T> behaviours(class_4097<? super T>... behaviours) {
        for (class_4097<? super T> behaviour : behaviours) {
            this.behaviours.add(behaviour);
        }
        return this;
    }

    public String getActivity() {
        return this.activity;
    }

    public List<class_4097<? super T>> getBehaviours() {
        return this.behaviours;
    }

    public int getPriorityStart() {
        return this.priorityStart;
    }

    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> empty() {
        return new BrainActivityGroup<>("empty");
    }

    @SafeVarargs
    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> coreTasks(class_4097<? super T>... behaviours) {
        return new BrainActivityGroup<T>(CORE).priority(0).behaviours(behaviours);
    }

    @SafeVarargs
    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> idleTasks(class_4097<? super T>... behaviours) {
        return new BrainActivityGroup<T>(IDLE).priority(10).behaviours(behaviours);
    }

    @SafeVarargs
    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> fightTasks(class_4097<? super T>... behaviours) {
        // Unlike SmartBrainLib, whose fight group requires and wipes the attack-target memory,
        // this stub sets no memory requirement.
        return new BrainActivityGroup<T>(FIGHT).priority(10).behaviours(behaviours);
    }
}
