// Stand-in for SmartBrainLib's SmartBrain: keeps memories in a map, ticks the owner's sensors, then starts and ticks the core tasks and those of the idle or fight activity.
package net.tslat.smartbrainlib.api.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SmartBrain<E extends class_1309 & SmartBrainOwner<E>> extends class_4095<E> {
    private static final Map<class_1309, SmartBrain<?>> DETACHED_BRAINS = new WeakHashMap<>();

    private final E owner;
    private final Map<Object, Object> memories = new HashMap<>();
    private final Map<Object, Long> expiries = new HashMap<>();
    private final List<ExtendedSensor<? super E>> sensors = new ArrayList<>();
    private final List<class_4097<? super E>> coreTasks = new ArrayList<>();
    private final List<class_4097<? super E>> idleTasks = new ArrayList<>();
    private final List<class_4097<? super E>> fightTasks = new ArrayList<>();
    private boolean initialised = false;
    private String activeActivity = BrainActivityGroup.IDLE;

    public SmartBrain(E owner) {
        this.owner = owner;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialise() {
        if (this.initialised)
            return;
        this.initialised = true;
        for (ExtendedSensor sensor : this.owner.getSensors()) {
            this.sensors.add(sensor);
        }
        this.coreTasks.addAll((List) this.owner.getCoreTasks().getBehaviours());
        this.idleTasks.addAll((List) this.owner.getIdleTasks().getBehaviours());
        this.fightTasks.addAll((List) this.owner.getFightTasks().getBehaviours());
        this.owner.handleAdditionalBrainSetup(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static SmartBrain<?> of(class_1309 entity) {
        if (entity == null)
            return null;
        if (entity.method_18868() instanceof SmartBrain<?> brain)
            return brain;
        if (!(entity instanceof SmartBrainOwner))
            return null;
        synchronized (DETACHED_BRAINS) {
            return DETACHED_BRAINS.computeIfAbsent(entity, e -> new SmartBrain(e));
        }
    }

    public void tick(class_3218 level, E entity) {
        initialise();
        long gameTime = level.method_8510();
        for (Map.Entry<Object, Long> entry : new ArrayList<>(this.expiries.entrySet())) {
            if (entry.getValue() <= 1)
                eraseMemory(entry.getKey());
            else
                this.expiries.put(entry.getKey(), entry.getValue() - 1);
        }
        for (ExtendedSensor<? super E> sensor : this.sensors) {
            sensor.tick(level, entity);
        }
        String activity = hasMemory(BrainUtils.attackTargetKey()) && !this.fightTasks.isEmpty() ? BrainActivityGroup.FIGHT : BrainActivityGroup.IDLE;
        if (!activity.equals(this.activeActivity)) {
            for (class_4097<? super E> task : activeTasks()) {
                if (task.isRunning())
                    task.method_18925(level, entity, gameTime);
            }
            this.activeActivity = activity;
        }
        List<class_4097<? super E>> tasks = new ArrayList<>(this.coreTasks);
        tasks.addAll(activeTasks());
        for (class_4097<? super E> task : tasks) {
            if (!task.isRunning())
                task.method_18922(level, entity, gameTime);
        }
        for (class_4097<? super E> task : tasks) {
            if (task.isRunning())
                task.method_18923(level, entity, gameTime);
        }
    }

    private List<class_4097<? super E>> activeTasks() {
        return BrainActivityGroup.FIGHT.equals(this.activeActivity) ? this.fightTasks : this.idleTasks;
    }

    public String getActiveActivity() {
        return this.activeActivity;
    }

    public List<ExtendedSensor<? super E>> getSensors() {
        initialise();
        return this.sensors;
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(Object type) {
        return Optional.ofNullable((U) this.memories.get(type));
    }

    public boolean hasMemory(Object type) {
        return this.memories.get(type) != null;
    }

    public void setMemory(Object type, Object value) {
        this.expiries.remove(type);
        if (value == null)
            this.memories.remove(type);
        else
            this.memories.put(type, value);
    }

    public void eraseMemory(Object type) {
        this.expiries.remove(type);
        this.memories.remove(type);
    }

    @Override
    public boolean method_18896(class_4140<?> type) {
        return hasMemory(type);
    }

    @Override
    public <U> Optional<U> method_46873(class_4140<U> type) {
        return getMemory(type);
    }

    @Override
    public <U> Optional<U> method_18904(class_4140<U> type) {
        return getMemory(type);
    }

    @Override
    public <U> void method_18878(class_4140<U> type, U value) {
        setMemory(type, value);
    }

    @Override
    public <U> void method_18884(class_4140<U> type, U value, long expiry) {
        setMemory(type, value);
        if (value != null)
            this.expiries.put(type, expiry);
    }

    @Override
    public <U> void method_18875(class_4140<U> type) {
        eraseMemory(type);
    }

    @Override
    public boolean method_18876(class_4140<?> type) {
        return true;
    }
}
