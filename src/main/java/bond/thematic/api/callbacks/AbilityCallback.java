/*
 * Declares a chained event: each listener receives the abilities value returned by the previous
 * listener, so the invoker returns the last listener's result. With no listeners registered, the
 * input abilities come back unchanged.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1656;
import net.minecraft.class_1657;

public interface AbilityCallback {
    Event<AbilityCallback> ABILITY_CALLBACK_EVENT = EventFactory.createArrayBacked(AbilityCallback.class, listeners -> (player, abilities) -> {
        for (AbilityCallback listener : listeners) {
            abilities = listener.interact(player, abilities);
        }
        return abilities;
    });

    class_1656 interact(class_1657 player, class_1656 abilities);
}
