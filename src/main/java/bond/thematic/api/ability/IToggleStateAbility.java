package bond.thematic.api.ability;

import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_2481;
import net.minecraft.class_2497;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that use toggle state management via AbilityDataComponent.
 * This interface provides methods to manage the on/off state of abilities.
 */
public interface IToggleStateAbility {

    /**
     * Default key for storing the active state in the AbilityDataComponent.
     */
    String DEFAULT_STATE_KEY = "active";

    /**
     * Gets the key used to store the ability's toggle state in the AbilityDataComponent.
     * Override this method to use a different key.
     *
     * @return The key for storing the toggle state
     */
    @NotNull
    default String getStateKey() {
        // The state is stored under this key alone; abilityId is never part of it, so abilities
        // sharing the default key share one active flag and one "active_duration" counter in the
        // player's data.
        return DEFAULT_STATE_KEY;
    }

    /**
     * Checks if the ability is currently active (toggled on).
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to check
     * @return True if the ability is active, false otherwise
     */
    default boolean isActive(@NotNull class_1657 player, @NotNull String abilityId) {
        AbilityDataComponent data = AbilityUtils.data(player);
        // Missing data reads as inactive; only the field_21027 value that setActive writes for
        // true counts as active.
        return data != null && data.get(getStateKey()) == class_2481.field_21027;
    }

    /**
     * Sets the active state of the ability.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to set
     * @param active True to activate, false to deactivate
     */
    default void setActive(@NotNull class_1657 player, @NotNull String abilityId, boolean active) {
        AbilityDataComponent data = AbilityUtils.data(player);
        // Without data nothing is written, and isActive keeps reporting false.
        if (data != null) {
            data.set(getStateKey(), active ? class_2481.field_21027 : class_2481.field_21026);
            // Only deactivation resets the duration counter, so each new activation counts from 0.
            if (!active) {
                data.set(getStateKey() + "_duration", class_2497.method_23247(0));
            }
        }
    }

    /**
     * Toggles the active state of the ability.
     * If active, it becomes inactive. If inactive, it becomes active.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to toggle
     * @return The new active state after toggling
     */
    default boolean toggle(@NotNull class_1657 player, @NotNull String abilityId) {
        boolean currentState = isActive(player, abilityId);
        boolean newState = !currentState;
        // Flips the flag without calling onActivate or onDeactivate; use activate, deactivate or
        // forceState when the hooks must run.
        setActive(player, abilityId, newState);
        return newState;
    }

    /**
     * Activates the ability if it's not already active.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to activate
     */
    default void activate(@NotNull class_1657 player, @NotNull String abilityId) {
        // If already active there is no write and no onActivate call, so repeated calls fire the
        // hook once.
        if (!isActive(player, abilityId)) {
            setActive(player, abilityId, true);
            onActivate(player, abilityId);
        }
    }

    /**
     * Deactivates the ability if it's currently active.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to deactivate
     */
    default void deactivate(@NotNull class_1657 player, @NotNull String abilityId) {
        if (isActive(player, abilityId)) {
            setActive(player, abilityId, false);
            onDeactivate(player, abilityId);
        }
    }

    /**
     * Forces a specific state regardless of current state.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to set
     * @param active The desired active state
     */
    default void forceState(@NotNull class_1657 player, @NotNull String abilityId, boolean active) {
        // Hooks fire only on a real change. canActivate and canDeactivate are not consulted here,
        // nor in activate, deactivate or toggle.
        boolean currentState = isActive(player, abilityId);
        if (currentState != active) {
            setActive(player, abilityId, active);
            if (active) {
                onActivate(player, abilityId);
            } else {
                onDeactivate(player, abilityId);
            }
        }
    }

    /**
     * Called when the ability is activated.
     * Override to add custom activation logic.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability being activated
     */
    default void onActivate(@NotNull class_1657 player, @NotNull String abilityId) {
        // Default implementation does nothing
    }

    /**
     * Called when the ability is deactivated.
     * Override to add custom deactivation logic.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability being deactivated
     */
    default void onDeactivate(@NotNull class_1657 player, @NotNull String abilityId) {
        // Default implementation does nothing
    }

    /**
     * Checks if the ability can be activated.
     * Override to add custom activation conditions.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to check
     * @return True if the ability can be activated, false otherwise
     */
    default boolean canActivate(@NotNull class_1657 player, @NotNull String abilityId) {
        return true;
    }

    /**
     * Checks if the ability can be deactivated.
     * Override to add custom deactivation conditions.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to check
     * @return True if the ability can be deactivated, false otherwise
     */
    default boolean canDeactivate(@NotNull class_1657 player, @NotNull String abilityId) {
        return true;
    }

    /**
     * Gets the duration the ability has been active (for duration-based abilities).
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to check
     * @return The number of ticks the ability has been active, or 0 if inactive
     */
    default int getActiveDuration(@NotNull class_1657 player, @NotNull String abilityId) {
        // An inactive ability reports 0 whatever the stored counter holds.
        if (!isActive(player, abilityId)) {
            return 0;
        }

        AbilityDataComponent data = AbilityUtils.data(player);
        if (data == null) {
            return 0;
        }

        class_2520 element = data.get(getStateKey() + "_duration");
        // A missing or non-int entry reads as 0.
        return element instanceof class_2497 nbtInt ? nbtInt.method_10701() : 0;
    }

    /**
     * Updates the duration the ability has been active.
     * Should be called each tick for duration-based abilities.
     *
     * @param player The player owning the ability
     * @param abilityId The ID of the ability to update
     */
    default void updateActiveDuration(@NotNull class_1657 player, @NotNull String abilityId) {
        // Adds one per call while active; e.g. a stored 4 becomes 5. Calling it once per tick
        // makes it count active ticks.
        if (isActive(player, abilityId)) {
            AbilityDataComponent data = AbilityUtils.data(player);
            if (data != null) {
                class_2520 element = data.get(getStateKey() + "_duration");
                int currentDuration = element instanceof class_2497 nbtInt ? nbtInt.method_10701() : 0;
                data.set(getStateKey() + "_duration", class_2497.method_23247(currentDuration + 1));
            }
        }
    }
}
