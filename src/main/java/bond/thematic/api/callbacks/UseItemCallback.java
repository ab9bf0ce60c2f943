/*
 * Lets listeners answer an item use by a player wearing the given armor. The first listener
 * returning anything other than field_5811 ends the loop, and its result is returned. When every
 * listener returns field_5811, or none is registered, field_5811 comes back and the decision is
 * left to the caller.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface UseItemCallback {
    Event<UseItemCallback> EVENT = EventFactory.createArrayBacked(UseItemCallback.class, listeners -> (armor, armorStack, player, activeStack) -> {
        for (UseItemCallback listener : listeners) {
            class_1269 result = listener.interact(armor, armorStack, player, activeStack);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    class_1269 interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1799 activeStack);
}
