/*
 * Provides static shortcuts that register a listener on the matching LivingEntityEvents event.
 * Each call adds to the same shared event as registering on the field directly, so listeners from
 * both routes share one order.
 */
package bond.thematic.api.event;

import bond.thematic.api.callbacks.LivingEntityEvents;

public class EventBus {
    public static void registerDamageListener(LivingEntityEvents.DamageCallback listener) {
        LivingEntityEvents.DAMAGE.register(listener);
    }

    public static void registerTerrainSpeedListener(LivingEntityEvents.TerrainSpeedCallback listener) {
        LivingEntityEvents.TERRAIN_SPEED.register(listener);
    }

    public static void registerPoseChangeListener(LivingEntityEvents.PoseChangeCallback listener) {
        LivingEntityEvents.POSE_CHANGE.register(listener);
    }
}
