/*
 * Defines an event that lets listeners override the attack cooldown for a given armor, armor stack
 * and player, starting from baseTime. Listeners run in registration order, and the first result
 * with override set is returned as is. When no listener claims it, the invoker returns a zero
 * cooldown with override false, so callers must check override before using the value.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface AttackCooldownCallback {
    Event<AttackCooldownCallback> EVENT = EventFactory.createArrayBacked(AttackCooldownCallback.class, listeners -> (armor, armorStack, player, baseTime) -> {
        for (AttackCooldownCallback listener : listeners) {
            AttackCooldown result = listener.interact(armor, armorStack, player, baseTime);
            // A null result, or one with override false, is skipped and the next listener gets a
            // turn.
            if (result != null && result.override) {
                return result;
            }
        }
        return new AttackCooldown(0f, false);
    });

    AttackCooldown interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, float baseTime);

    /**
     * Mutable result holder with public fields; override decides whether attackCooldown is used at
     * all.
     */
    class AttackCooldown {
        public float attackCooldown;
        public boolean override;

        public AttackCooldown(float attackCooldown, boolean override) {
            this.attackCooldown = attackCooldown;
            this.override = override;
        }
    }
}
