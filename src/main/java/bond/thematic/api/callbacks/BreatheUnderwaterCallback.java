package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

/**
 * Listeners run in registration order. The first one to return true stops the rest. With no
 * listeners the result is false.
 */
public interface BreatheUnderwaterCallback {
    Event<BreatheUnderwaterCallback> EVENT = EventFactory.createArrayBacked(BreatheUnderwaterCallback.class, listeners -> (armor, player) -> {
        for (BreatheUnderwaterCallback listener : listeners) {
            if (listener.interact(armor, player)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(ThematicArmor armor, class_1657 player);
}
