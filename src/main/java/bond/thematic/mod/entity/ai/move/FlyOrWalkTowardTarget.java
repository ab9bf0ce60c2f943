/*
 * Brain behaviour that chases the current attack target, switching between flying and walking. It
 * may start only when a target exists, and it keeps running while that target is non-null and
 * method_5805 holds. Each tick it measures the offset to the target. If flight is warranted, it
 * sets the FLYING memory, stops pathing, calls method_5875(true) and sets the velocity toward the
 * target itself. Otherwise it lands and, when farther than STOP_DISTANCE horizontally, paths to
 * the target. land runs on every walking tick and again in stop, so the flag is cleared whenever
 * the behaviour ends.
 */
package bond.thematic.mod.entity.ai.move;

import bond.thematic.mod.entity.ai.brain.ThematicMemoryType;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class FlyOrWalkTowardTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    private static final double FLY_HEIGHT = 4.0;
    private static final double STOP_DISTANCE = 3.0;

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return super.method_18919(level, entity) && BrainUtils.getTargetOfEntity(entity) != null;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        return target != null && target.method_5805();
    }

    @Override
    protected void tick(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return;

        class_243 toTarget = target.method_19538().method_1020(entity.method_19538());
        // Horizontal distance ignores height; for example an offset of (3, 10, 4) gives sqrt(9 +
        // 16) = 5.
        double horizontal = Math.sqrt(toTarget.field_1352 * toTarget.field_1352 + toTarget.field_1350 * toTarget.field_1350);
        boolean flying = entity.method_18868().method_46873(ThematicMemoryType.FLYING).orElse(false);

        // Because && binds tighter than ||, a target more than 4 above always starts flight, while
        // the lower 1.0 threshold only keeps an existing flight going (when method_24828 is false
        // or the target is over 1 up). The gap between the two thresholds keeps flight from
        // toggling on and off at a single height.
        if (toTarget.field_1351 > FLY_HEIGHT || flying && (!entity.method_24828() || toTarget.field_1351 > 1.0)) {
            entity.method_18868().method_18878(ThematicMemoryType.FLYING, true);
            entity.method_5942().method_6340();
            entity.method_5875(true);
            entity.field_6017 = 0.0F;
            // Speed is 1.5 times the field_23719 attribute. Within STOP_DISTANCE horizontally the
            // move is purely vertical: a target 2 away and 5 above, with an attribute of 0.3,
            // gives (0, 0.45, 0). Farther away, the whole offset is normalized and scaled to that
            // speed, and a zero height difference makes signum 0, so there is no vertical motion.
            double speed = entity.method_26825(class_5134.field_23719) * 1.5;
            class_243 velocity = horizontal < STOP_DISTANCE ? new class_243(0, Math.signum(toTarget.field_1351) * speed, 0) : toTarget.method_1029().method_1021(speed);
            entity.method_18799(velocity);
            entity.method_5951(target, 30.0F, 30.0F);
        } else {
            this.land(entity);
            if (horizontal > STOP_DISTANCE) {
                // Inside STOP_DISTANCE no new path is requested, so the entity only lands there.
                entity.method_5942().method_6335(target, 1.0);
            }
        }
    }

    @Override
    protected void stop(E entity) {
        this.land(entity);
    }

    /**
     * Undoes the FLYING memory and the method_5875(true) call from the flying branch;
     * ObstructedFly.start sets the same two things.
     */
    private void land(E entity) {
        entity.method_18868().method_18878(ThematicMemoryType.FLYING, false);
        entity.method_5875(false);
    }
}
