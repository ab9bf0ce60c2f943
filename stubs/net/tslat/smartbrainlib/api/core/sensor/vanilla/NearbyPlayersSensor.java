// Stand-in for SmartBrainLib's NearbyPlayersSensor: remembers the players within range, nearest first, and the nearest seen ones.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class NearbyPlayersSensor<E extends class_1309> extends PredicateSensor<class_1657, E> {
    protected double radius = 16;

    public NearbyPlayersSensor() {
        super((player, entity) -> !player.method_7325());
    }

    public NearbyPlayersSensor<E> setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    @Override
    protected void doTick(class_3218 level, E entity) {
        List<class_1657> players = new ArrayList<>();
        for (Object object : level.method_18456()) {
            if (object instanceof class_1657 player && player != entity && entity.method_5858(player) <= this.radius * this.radius && predicate().test(player, entity))
                players.add(player);
        }
        players.sort(Comparator.comparingDouble(entity::method_5858));
        // An empty list clears the memory here; SmartBrainLib stores it empty.
        BrainUtils.setMemory(entity, BrainUtils.NEAREST_PLAYERS, players.isEmpty() ? null : players);
        class_1657 visible = null;
        class_1657 attackable = null;
        for (class_1657 player : players) {
            if (!entity.method_6057(player))
                continue;
            if (visible == null)
                visible = player;
            if (attackable == null && !player.method_7337())
                attackable = player;
        }
        BrainUtils.setMemory(entity, BrainUtils.NEAREST_VISIBLE_PLAYER, visible);
        BrainUtils.setMemory(entity, BrainUtils.NEAREST_VISIBLE_ATTACKABLE_PLAYER, attackable);
    }
}
