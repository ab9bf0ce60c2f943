/*
 * Sends a living entity to every registered listener in order; nothing is returned, so no listener
 * can stop the others.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface FallCallback {
    Event<FallCallback> EVENT = EventFactory.createArrayBacked(FallCallback.class, listeners -> entity -> {
        for (FallCallback listener : listeners) {
            listener.interact(entity);
        }
    });

    void interact(class_1309 entity);
}
