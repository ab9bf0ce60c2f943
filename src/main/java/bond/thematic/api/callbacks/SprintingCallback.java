/*
 * Calls every listener with an entity and a sprinting flag, in registration order. The invoker
 * returns nothing, so listeners cannot change the flag it reports.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface SprintingCallback {
    Event<SprintingCallback> EVENT = EventFactory.createArrayBacked(SprintingCallback.class, listeners -> (entity, sprinting) -> {
        for (SprintingCallback listener : listeners) {
            listener.interact(entity, sprinting);
        }
    });

    void interact(class_1309 entity, boolean sprinting);
}
