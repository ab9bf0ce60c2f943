/*
 * Behaviour that lifts an entity stuck while it has a target. Every start check updates the
 * OBSTRUCTED_TICKS memory. Once the count reaches the reaction time (100 by default, replaceable
 * through timeBeforeReacting), start sets FLYING, resets the counter, stops pathing and calls
 * method_5875(true). Each tick then keeps the horizontal velocity, sets the vertical velocity to
 * 0.4, and zeroes field_6017. It keeps running while field_5976 is set, with runFor(40) as the run
 * length, and stop only calls method_5875(false).
 */
package bond.thematic.mod.entity.ai.move;

import bond.thematic.mod.entity.ai.brain.ThematicMemoryType;

import java.util.function.Function;

import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ObstructedFly extends ExtendedBehaviour<class_1308> {
    protected Function<class_1308, Integer> reactionTimeProvider = entity -> 100;

    public ObstructedFly() {
        runFor(entity -> 40);
    }

    public ObstructedFly timeBeforeReacting(Function<class_1308, Integer> timeProvider) {
        this.reactionTimeProvider = timeProvider;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, class_1308 entity) {
        boolean obstructed = entity.field_5976 && BrainUtils.getTargetOfEntity(entity) != null;
        // The counter advances only on consecutive obstructed checks, and one clear check resets
        // it to 0. It is written before super.method_18919 is consulted, so it advances even when
        // the base conditions fail. With the default of 100, the 100th consecutive obstructed
        // check is the first that can pass.
        int ticks = obstructed ? entity.method_18868().method_46873(ThematicMemoryType.OBSTRUCTED_TICKS).orElse(0) + 1 : 0;
        entity.method_18868().method_18878(ThematicMemoryType.OBSTRUCTED_TICKS, ticks);
        return super.method_18919(level, entity) && ticks >= this.reactionTimeProvider.apply(entity);
    }

    @Override
    protected void start(class_1308 entity) {
        entity.method_18868().method_18878(ThematicMemoryType.FLYING, true);
        // Resetting here means a fresh run of obstructed checks is needed before the next lift.
        entity.method_18868().method_18878(ThematicMemoryType.OBSTRUCTED_TICKS, 0);
        entity.method_5942().method_6340();
        entity.method_5875(true);
    }

    @Override
    protected boolean shouldKeepRunning(class_1308 entity) {
        return entity.field_5976;
    }

    @Override
    protected void tick(class_1308 entity) {
        // Multiplying by (1, 0, 1) drops the vertical part before 0.4 is added, so the rise rate
        // is fixed; for example (0.2, -0.5, 0.1) becomes (0.2, 0.4, 0.1).
        entity.method_18799(entity.method_18798().method_18805(1.0, 0.0, 1.0).method_1031(0, 0.4, 0));
        entity.field_6017 = 0.0F;
    }

    @Override
    protected void stop(class_1308 entity) {
        // Only method_5875 is reverted here; the FLYING memory set in start is left as it is.
        entity.method_5875(false);
    }
}
