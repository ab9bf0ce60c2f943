/*
 * Calls every listener with a living entity, in order. LivingEntityEventsMixin fires it when
 * tickMovement returns, so listeners see the state that method left behind.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface MoveTickCallback {
    Event<MoveTickCallback> EVENT = EventFactory.createArrayBacked(MoveTickCallback.class, listeners -> entity -> {
        for (MoveTickCallback listener : listeners) {
            listener.interact(entity);
        }
    });

    void interact(class_1309 entity);
}
