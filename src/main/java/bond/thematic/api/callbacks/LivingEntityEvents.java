/*
 * Groups three living-entity events behind a holder that cannot be instantiated. DAMAGE
 * short-circuits: the first listener returning true stops the rest and makes the invoker return
 * true. LivingEntityEventsMixin turns that true into a cancelled damage call that returns false.
 * TERRAIN_SPEED and POSE_CHANGE call every listener and return nothing. The terrain event hands
 * listeners the speed attribute object found at the end of baseTick.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_4050;

public final class LivingEntityEvents {
    public static final Event<DamageCallback> DAMAGE = EventFactory.createArrayBacked(DamageCallback.class, listeners -> (entity, source, amount) -> {
        for (DamageCallback listener : listeners) {
            // Listeners after the first true are never called, so registration order matters.
            if (listener.onDamage(entity, source, amount)) {
                return true;
            }
        }
        return false;
    });

    public static final Event<TerrainSpeedCallback> TERRAIN_SPEED = EventFactory.createArrayBacked(TerrainSpeedCallback.class, listeners -> (entity, pos, speedAttribute) -> {
        for (TerrainSpeedCallback listener : listeners) {
            listener.onTerrainSpeedCheck(entity, pos, speedAttribute);
        }
    });

    /**
     * EntityMixin fires this before setPose applies, and only for players whose pose actually
     * changes.
     */
    public static final Event<PoseChangeCallback> POSE_CHANGE = EventFactory.createArrayBacked(PoseChangeCallback.class, listeners -> (player, oldPose, newPose) -> {
        for (PoseChangeCallback listener : listeners) {
            listener.onPoseChange(player, oldPose, newPose);
        }
    });

    /**
     * A private constructor prevents instances; only the static fields are used.
     */
    private LivingEntityEvents() {
    }

    @FunctionalInterface
    public interface DamageCallback {
        boolean onDamage(class_1309 entity, class_1282 source, float amount);
    }

    @FunctionalInterface
    public interface TerrainSpeedCallback {
        void onTerrainSpeedCheck(class_1309 entity, class_2338 pos, class_1324 speedAttribute);
    }

    @FunctionalInterface
    public interface PoseChangeCallback {
        void onPoseChange(class_1657 player, class_4050 oldPose, class_4050 newPose);
    }
}
