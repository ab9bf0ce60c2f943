/*
 * Calls every registered listener with a living entity, in registration order, and returns
 * nothing, so no listener can cancel the others.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface LivingTickCallback {
    Event<LivingTickCallback> EVENT = EventFactory.createArrayBacked(LivingTickCallback.class, listeners -> entity -> {
        for (LivingTickCallback listener : listeners) {
            listener.interact(entity);
        }
    });

    void interact(class_1309 entity);
}
