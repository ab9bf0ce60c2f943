// Stand-in for SmartBrainLib's NearbyLivingEntitySensor: remembers the living entities within range, nearest first, and the ones seen.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class NearbyLivingEntitySensor<E extends class_1309> extends PredicateSensor<class_1309, E> {
    protected double radius = 16;

    public NearbyLivingEntitySensor<E> setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    @Override
    protected void doTick(class_3218 level, E entity) {
        List<class_1309> entities = new ArrayList<>();
        for (Object object : level.method_8390(class_1309.class, entity.method_5829().method_1014(this.radius), target -> target != entity)) {
            if (object instanceof class_1309 target && predicate().test(target, entity))
                entities.add(target);
        }
        entities.sort(Comparator.comparingDouble(entity::method_5858));
        List<class_1309> visible = new ArrayList<>();
        for (class_1309 target : entities) {
            if (entity.method_6057(target))
                visible.add(target);
        }
        // Empty results clear these memories here; SmartBrainLib stores them even when empty.
        BrainUtils.setMemory(entity, BrainUtils.NEAREST_LIVING_ENTITIES, entities.isEmpty() ? null : entities);
        BrainUtils.setMemory(entity, BrainUtils.NEAREST_VISIBLE_LIVING_ENTITIES, visible.isEmpty() ? null : visible);
    }
}
