// Stand-in for SmartBrainLib's SetPlayerLookTarget: remembers the nearest seen player as the look target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetPlayerLookTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    protected Predicate<class_1657> predicate = player -> !player.method_7325();
    protected class_1657 target = null;

    public SetPlayerLookTarget<E> predicate(Predicate<class_1657> predicate) {
        this.predicate = predicate;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = null;
        if (!super.method_18919(level, entity))
            return false;
        Optional<class_1657> visible = BrainUtils.getMemory(entity, BrainUtils.NEAREST_VISIBLE_PLAYER);
        if (visible.isPresent() && this.predicate.test(visible.get())) {
            this.target = visible.get();
        } else {
            Optional<List<class_1657>> players = BrainUtils.getMemory(entity, BrainUtils.NEAREST_PLAYERS);
            if (players.isPresent()) {
                for (class_1657 player : players.get()) {
                    if (this.predicate.test(player) && entity.method_6057(player)) {
                        this.target = player;
                        break;
                    }
                }
            }
        }
        return this.target != null;
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setMemory(entity, BrainUtils.LOOK_TARGET, this.target);
    }

    @Override
    protected void stop(E entity) {
        this.target = null;
    }
}
