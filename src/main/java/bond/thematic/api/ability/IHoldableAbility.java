/*
 * Default hold hooks that start and stop AbilityUtils hold tracking under the ability id.
 * AbilityEventDispatcher calls these hooks, so an override replaces that tracking unless it calls
 * AbilityUtils itself.
 */
package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public interface IHoldableAbility extends IAbilityLike {

    default void onHoldStart(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        AbilityUtils.startHoldingDown(player, this.getId());
    }

    default void onHoldStop(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        AbilityUtils.stopHolding(player, this.getId());
    }
}
