package bond.thematic.api.ability;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that need to be processed on each tick.
 * This interface provides a common method for handling tick-based logic.
 */
public interface ITickableAbility {

    /**
     * Called when the ability ticks.
     * This method should handle the ability's tick-based logic.
     *
     * @param player The player owning the ability
     * @param armorStack The armor stack that owns this ability
     * @param tickCooldown Flag passed by the caller for cooldown ticking
     */
    void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown);

    /**
     * Determines if this ability should be ticked or not.
     * Can be used to skip tick processing for abilities that don't need it.
     *
     * @param player The player owning the ability
     * @param armorStack The armor stack that owns this ability
     * @return true if the onTick method should be called, false otherwise
     */
    default boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticks every time by default; override to skip onTick when idle, as
        // ITemporarilyActiveAbility does.
        return true;
    }

    /**
     * Gets the interval at which this ability should tick.
     * Default is every tick (1), but can be overridden for less frequent updates.
     *
     * @param player The player owning the ability
     * @return The number of ticks between calls to onTick
     */
    default int getTickInterval(@NotNull class_1657 player) {
        // 1 asks for a call every tick; e.g. 20 asks for one call every 20 ticks. Nothing here
        // enforces the interval.
        return 1;
    }
}
