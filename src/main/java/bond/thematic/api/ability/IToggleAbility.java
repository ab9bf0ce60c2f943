package bond.thematic.api.ability;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that have toggle behavior.
 * This interface defines methods for abilities that can be toggled
 * on and off.
 */
public interface IToggleAbility extends IAbilityLike {

    /**
     * Called when the ability is toggled on.
     * This method should handle the activation logic for the ability.
     *
     * @param player The player who activated the ability
     * @param armorStack The armor stack that owns this ability
     */
    default void onToggleOn(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Default implementation - can be overridden
        this.getId();
    }

    /**
     * Called when the ability is toggled off.
     * This method should handle the deactivation logic for the ability.
     *
     * @param player The player who deactivated the ability
     * @param armorStack The armor stack that owns this ability
     */
    default void onToggleOff(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Default implementation - can be overridden
    }

    /**
     * Checks if the ability is currently toggled on.
     *
     * @param player The player to check
     * @return True if the ability is currently active
     */
    default boolean isToggled(@NotNull class_1657 player) {
        // Default implementation - can be overridden
        return false;
    }

    /**
     * Sets the toggle state of the ability.
     *
     * @param player The player to toggle for
     * @param toggled The new toggle state
     */
    default void setToggled(@NotNull class_1657 player, boolean toggled) {
        // Default implementation - can be overridden
    }

    /**
     * Determines if this ability can be toggled.
     * This can be used to implement cooldowns, requirements, or other conditions.
     *
     * @param player The player attempting to toggle the ability
     * @param armorStack The armor stack that owns this ability
     * @return True if the ability can be toggled, false otherwise
     */
    default boolean canToggle(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return true;
    }

    /**
     * Handles the toggle action by checking the current state and
     * calling the appropriate methods.
     * This is a convenience method that implements the toggle logic.
     *
     * @param player The player who activated the ability
     * @param armorStack The armor stack that owns this ability
     */
    default void handleToggle(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // A refused toggle changes no state and calls no hook.
        if (!canToggle(player, armorStack)) {
            return;
        }

        // The state is read before it is flipped, so the branch below uses the old value, and the
        // hooks run after setToggled.
        boolean currentState = isToggled(player);
        setToggled(player, !currentState);

        // With the default isToggled (always false) and setToggled (does nothing), every call ends
        // in onToggleOn; both must be overridden for real toggling.
        if (!currentState) {
            onToggleOn(player, armorStack);
        } else {
            onToggleOff(player, armorStack);
        }
    }
}
