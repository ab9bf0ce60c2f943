package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface FallFlyingCallback {
    /**
     * The first listener that returns true wins and skips the rest. With no listeners, or all
     * false, the result is false.
     */
    Event<FallFlyingCallback> EVENT = EventFactory.createArrayBacked(FallFlyingCallback.class, listeners -> entity -> {
        for (FallFlyingCallback listener : listeners) {
            if (listener.interact(entity)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1309 entity);
}
