/*
 * Calls every listener in registration order with the armor, its stack and the player. Nothing is
 * returned, so no listener can stop the others.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface PlayerTickCallback {
    Event<PlayerTickCallback> EVENT = EventFactory.createArrayBacked(PlayerTickCallback.class, listeners -> (armor, armorStack, player) -> {
        for (PlayerTickCallback listener : listeners) {
            listener.interact(armor, armorStack, player);
        }
    });

    void interact(ThematicArmor armor, class_1799 armorStack, class_1657 player);
}
