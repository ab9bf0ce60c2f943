/*
 * Runs a timed beam attack for an animated mob. start sets the BEAM animation flag and plays
 * sounds. It then schedules a repeating ServerTimer job that calls createSweepingLaser with a
 * rising counter, and a one-off job that clears the flag and cancels that repeating job. Both
 * timer keys include the entity's method_5667 value, so each entity gets its own pair of jobs, and
 * a second start for the same entity reuses the same keys.
 */
package bond.thematic.mod.entity.ai.fight;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.ai.SentinelEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3419;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;

import software.bernie.geckolib.animatable.GeoEntity;

public class ShootAttack<T extends class_1308 & GeoEntity> extends ConditionlessAttack<T> {

    public ShootAttack(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected void start(T entity) {
        entity.setAnimData(ThematicEntities.BEAM, true);
        // The counter is held outside the lambda so each repeating run sees the previous value,
        // and incrementAndGet passes 1, 2, 3 and so on to createSweepingLaser.
        AtomicInteger timeElapsed = new AtomicInteger(0);
        // Only a SentinelEntity gets this extra sound, and only when the random float is above
        // 0.8.
        if (entity instanceof SentinelEntity && Thematic.random().nextFloat() > 0.8f) {
            entity.method_37908().method_8396(null, entity.method_24515(), ThematicSounds.SENTINEL_DESTROY, class_3419.field_15251, 1,1);
        }
        String attackTimer = "beam_attack_" + entity.method_5667();
        ServerTimer.INSTANCE.scheduleRepeating(attackTimer, 10, (server) -> {
            createSweepingLaser(entity, timeElapsed.incrementAndGet());
        });

        // This job ends the beam by clearing the animation flag and cancelling the repeating job
        // through the key held in attackTimer; nothing else in this class stops that job.
        ServerTimer.INSTANCE.scheduleSeconds("beam_cancel_" + entity.method_5667(), 6, (server) -> {
            entity.setAnimData(ThematicEntities.BEAM, false);
            ServerTimer.INSTANCE.cancel(attackTimer);
        });
        entity.method_37908().method_8396(null, entity.method_24515(), ThematicSounds.BEAM, class_3419.field_15251, 1,1);
    }

    /**
     * Returns at once when the world's field_9236 is set. Otherwise, when the random float is
     * above 0.8, every entity that aoeTargets returns within 8 of the attacker, except the
     * attacker itself, gets method_5643 for 2.5 with a source built from the attacker, and has
     * field_6007 and field_6037 set.
     */
    public void createSweepingLaser(class_1309 sentinel, int beamTicks) {
        if (sentinel.method_37908().field_9236) return;

        // Random chance for the beam to hit nearby entities
        if (Thematic.random.nextFloat() > 0.8f) {
            AbilityUtils.aoeTargets(sentinel, 8).forEach((entity) -> {
                // Do not target own sentinel
                if (entity.equals(sentinel)) return;
                entity.method_5643( entity.method_48923().method_48812(sentinel), 2.5f);
                entity.field_6007 = true;
                entity.field_6037 = true;
            });
        }
    }
}
