/*
 * Passes each per-item inventory tick (stack, world, holding entity, slot and selected flag) to
 * every listener in order. ItemTickMixin fires it at the head of the stack's inventoryTick, before
 * that method's own body runs.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public interface ItemTickCallback {
    Event<ItemTickCallback> EVENT = EventFactory.createArrayBacked(ItemTickCallback.class, listeners -> (stack, world, entity, slot, selected) -> {
        for (ItemTickCallback listener : listeners) {
            listener.interact(stack, world, entity, slot, selected);
        }
    });

    void interact(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected);
}
