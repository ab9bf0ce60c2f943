package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface SwingHandCallback {
    /**
     * Order matters: a listener that returns true hides the swing from every listener registered
     * after it. With no listeners the result is false.
     */
    Event<SwingHandCallback> EVENT = EventFactory.createArrayBacked(SwingHandCallback.class, listeners -> (armor, armorStack, player, hand) -> {
        for (SwingHandCallback listener : listeners) {
            if (listener.interact(armor, armorStack, player, hand)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1268 hand);
}
