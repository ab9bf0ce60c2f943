package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface PlayerDamageCallback {
    /**
     * Every listener always runs in order. None can cancel the others, since the result is void
     * and amount is passed by value.
     */
    Event<PlayerDamageCallback> EVENT = EventFactory.createArrayBacked(PlayerDamageCallback.class, listeners -> (armor, armorStack, player, source, amount) -> {
        for (PlayerDamageCallback listener : listeners) {
            listener.interact(armor, armorStack, player, source, amount);
        }
    });

    void interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1282 source, float amount);
}
