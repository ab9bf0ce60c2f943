// Stand-in for SmartBrainLib's SmartBrainOwner: an entity that gives its brain sensors and task groups.
package net.tslat.smartbrainlib.api;

import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends class_1309 & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<? extends T>> getSensors();

    default BrainActivityGroup<? extends T> getCoreTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getIdleTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getFightTasks() {
        return BrainActivityGroup.empty();
    }

    default void handleAdditionalBrainSetup(SmartBrain<? extends T> brain) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default void tickBrain(T entity) {
        if (entity.method_37908() instanceof class_3218 level) {
            SmartBrain brain = SmartBrain.of(entity);
            if (brain != null)
                brain.tick(level, entity);
        }
    }
}
