/*
 * Tells every listener, in registration order, that a stack was placed into a slot for a player.
 * PlayerInventoryMixin fires it after setStack, and listeners cannot veto the change because
 * nothing is returned.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface InventoryChangeCallback {
    Event<InventoryChangeCallback> EVENT = EventFactory.createArrayBacked(InventoryChangeCallback.class, listeners -> (player, stack, slot) -> {
        for (InventoryChangeCallback listener : listeners) {
            listener.interact(player, stack, slot);
        }
    });

    void interact(class_1657 player, class_1799 stack, int slot);
}
