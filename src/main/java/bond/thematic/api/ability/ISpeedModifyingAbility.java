package bond.thematic.api.ability;

import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for abilities that modify player movement speed.
 * This interface defines methods for applying speed modifiers
 * as ability effects rather than direct attribute modifications.
 */
public interface ISpeedModifyingAbility {

    /**
     * Gets the speed modifier amount for this ability.
     * Positive values increase speed, negative values decrease speed.
     *
     * @param player The player to get the speed modifier for
     * @return The speed modifier amount
     */
    int getSpeedModifier(@NotNull class_1657 player);

    /**
     * Gets the priority of the speed modifier for this ability.
     * Default implementation returns 0.
     *
     * @return The priority of the speed modifier
     */
    default int getSpeedModifierPriority() {
        // Default 0. Nothing in this interface compares priorities; the value only matters to code
        // that reads it.
        return 0;
    }

    /**
     * Gets the speed modification type for this ability.
     * This determines how the speed modifier is applied and managed.
     * Default implementation returns TEMPORARY.
     *
     * @return The type of speed modification to apply
     */
    default SpeedModificationType getSpeedModificationType() {
        // This interface only reports the type; nothing here applies, removes or stacks a
        // modifier.
        return SpeedModificationType.TEMPORARY;
    }

    /**
     * Determines if this ability's speed modifier should stack with other speed modifiers.
     * Default implementation returns true.
     *
     * @return True if this modifier should stack with other speed effects
     */
    default boolean canStackWithOtherModifiers() {
        return true;
    }

    /**
     * Called when the speed modifier is applied to the player.
     * Override to implement custom behavior when the modifier is activated.
     *
     * @param player The player the modifier was applied to
     * @param modifierValue The value of the applied modifier
     */
    default void onSpeedModifierApplied(@NotNull class_1657 player, int modifierValue) {
        // Default implementation does nothing
    }

    /**
     * Called when the speed modifier is removed from the player.
     * Override to implement custom behavior when the modifier is deactivated.
     *
     * @param player The player the modifier was removed from
     * @param modifierValue The value of the removed modifier
     */
    default void onSpeedModifierRemoved(@NotNull class_1657 player, int modifierValue) {
        // Default implementation does nothing
    }

    /**
     * Gets a description of the speed modifier for UI display.
     * If null is returned, the default formatting will be used.
     *
     * @param player The player to get the description for
     * @return The speed modifier description, or null for default
     */
    @Nullable
    default String getSpeedModifierDescription(@NotNull class_1657 player) {
        return null;
    }

    /**
     * Determines if this ability should display the speed modifier in the UI.
     * Default implementation returns true.
     *
     * @return True if the speed modifier should be shown to the player
     */
    default boolean shouldDisplayInUI() {
        // Shown by default; getSpeedModifierDescription returning null asks for default formatting
        // rather than hiding the entry.
        return true;
    }

    /**
     * Types of speed modification operations that can be applied.
     */
    enum SpeedModificationType {
        /**
         * Temporary modifier that is removed when the ability ends.
         */
        TEMPORARY,

        /**
         * Permanent modifier that remains until explicitly removed.
         */
        PERMANENT,

        /**
         * Conditional modifier that may be enabled/disabled based on conditions.
         */
        CONDITIONAL,

        /**
         * Percentage-based modifier applied to current speed.
         */
        PERCENTAGE
    }
}
