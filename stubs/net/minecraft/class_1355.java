// Stand-in for Minecraft's GoalSelector (class_1355): runs the highest-priority goals whose controls are free.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        this.goals.add(new Entry(priority, goal));
        // Sorting by priority happens only in this stub. Minecraft keeps goals in insertion order
        // and uses priority only to decide whether one goal may take another's controls.
        this.goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void method_6280(class_1352 goal) {
        for (Entry entry : new ArrayList<>(this.goals)) {
            if (entry.goal == goal) {
                this.stop(entry);
                this.goals.remove(entry);
            }
        }
    }

    public void method_35113(Predicate<class_1352> predicate) {
        for (Entry entry : new ArrayList<>(this.goals)) {
            if (predicate.test(entry.goal)) {
                this.stop(entry);
                this.goals.remove(entry);
            }
        }
    }

    private void stop(Entry entry) {
        if (entry.running) {
            entry.running = false;
            entry.goal.method_6270();
            this.goalsByControl.values().removeIf(owner -> owner == entry);
        }
    }

    public void method_6275() {
        for (Entry entry : new ArrayList<>(this.goals)) {
            // Minecraft also stops a running goal whose controls have been disabled. This stub has
            // no disabled controls.
            if (entry.running && !entry.goal.method_6266()) {
                this.stop(entry);
            }
        }
        for (Entry entry : new ArrayList<>(this.goals)) {
            if (entry.running || !this.canTakeControls(entry) || !entry.goal.method_6264()) {
                continue;
            }
            for (class_1352.class_4134 control : entry.goal.method_6271()) {
                Entry owner = this.goalsByControl.get(control);
                if (owner != null && owner != entry) {
                    this.stop(owner);
                }
                this.goalsByControl.put(control, entry);
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        this.method_33258(true);
    }

    private boolean canTakeControls(Entry entry) {
        for (class_1352.class_4134 control : entry.goal.method_6271()) {
            Entry owner = this.goalsByControl.get(control);
            if (owner != null && owner != entry && (owner.priority <= entry.priority || !owner.goal.method_6267())) {
                return false;
            }
        }
        return true;
    }

    public void method_33258(boolean tickAll) {
        for (Entry entry : new ArrayList<>(this.goals)) {
            if (entry.running && (tickAll || entry.goal.method_38846())) {
                entry.goal.method_6268();
            }
        }
    }
}
