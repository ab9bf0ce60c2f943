/*
 * Asks listeners about a player; the first true stops the loop and is returned. When there are no
 * listeners, or every listener returns false, the invoker returns false, so false is the default.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

public interface UnderwaterVisibilityCallback {
    Event<UnderwaterVisibilityCallback> EVENT = EventFactory.createArrayBacked(UnderwaterVisibilityCallback.class, listeners -> player -> {
        for (UnderwaterVisibilityCallback listener : listeners) {
            if (listener.interact(player)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1657 player);
}
