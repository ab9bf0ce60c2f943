/*
 * Passes a stack through every listener in turn, with each receiving the stack returned by the
 * previous one. A listener can therefore replace the stack, and with no listeners the input stack
 * comes back unchanged.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface PlayerInventoryScanCallback {
    Event<PlayerInventoryScanCallback> EVENT = EventFactory.createArrayBacked(PlayerInventoryScanCallback.class, listeners -> (player, stack) -> {
        for (PlayerInventoryScanCallback listener : listeners) {
            // Whatever this listener returns, including null, is what the next listener receives.
            stack = listener.interact(player, stack);
        }
        return stack;
    });

    class_1799 interact(class_1657 player, class_1799 stack);
}
