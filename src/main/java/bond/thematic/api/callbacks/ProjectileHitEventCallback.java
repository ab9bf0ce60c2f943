/*
 * Asks listeners whether a projectile hitting an entity should be stopped; the first true ends the
 * loop and is returned. ProjectileEntityMixin cancels onCollision on true, before that method's
 * body runs.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1676;

public interface ProjectileHitEventCallback {
    Event<ProjectileHitEventCallback> EVENT = EventFactory.createArrayBacked(ProjectileHitEventCallback.class, listeners -> (projectile, entity) -> {
        for (ProjectileHitEventCallback listener : listeners) {
            if (listener.interact(projectile, entity)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1676 projectile, class_1297 entity);
}
