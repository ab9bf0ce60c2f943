/*
 * Lets listeners react when a player wearing the given armor and armor stack attacks a target. The
 * first listener returning true stops the loop and makes the invoker return true; otherwise it
 * returns false.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface PlayerAttackCallback {
    Event<PlayerAttackCallback> EVENT = EventFactory.createArrayBacked(PlayerAttackCallback.class, listeners -> (armor, armorStack, player, target) -> {
        for (PlayerAttackCallback listener : listeners) {
            // Registration order decides which listener can claim an attack first, and later ones
            // are not called.
            if (listener.interact(armor, armorStack, player, target)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1297 target);
}
