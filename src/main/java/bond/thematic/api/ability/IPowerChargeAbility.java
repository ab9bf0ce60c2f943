package bond.thematic.api.ability;

import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that require a charge system.
 * This interface defines methods for managing ability charges,
 * including getting, setting, and consuming charge.
 */
public interface IPowerChargeAbility {

    /**
     * Gets the default maximum charge amount.
     */
    int DEFAULT_MAX_CHARGE = 100;

    /**
     * Gets the default charge regeneration rate per tick.
     */
    int DEFAULT_REGEN_RATE = 1;

    /**
     * Gets the default charge cost per activation.
     */
    int DEFAULT_CHARGE_COST = 5;

    /**
     * Gets the current charge amount for the player.
     *
     * @param player The player to get charge for
     * @return The current charge amount
     */
    int getCurrentCharge(@NotNull class_1657 player);

    /**
     * Sets the current charge amount for the player.
     *
     * @param player The player to set charge for
     * @param charge The charge amount to set
     */
    void setCurrentCharge(@NotNull class_1657 player, int charge);

    /**
     * Gets the maximum charge amount for this ability.
     * Default implementation returns DEFAULT_MAX_CHARGE.
     *
     * @param player The player to get max charge for
     * @return The maximum charge amount
     */
    default int getMaxCharge(@NotNull class_1657 player) {
        // Plain default with no per-player logic; override to vary the cap, which addCharge and
        // getChargePercentage both read.
        return DEFAULT_MAX_CHARGE;
    }

    /**
     * Gets the charge regeneration rate per tick for this ability.
     * Default implementation returns DEFAULT_REGEN_RATE.
     *
     * @param player The player to get regen rate for
     * @return The charge regeneration rate per tick
     */
    default int getRegenRate(@NotNull class_1657 player) {
        return DEFAULT_REGEN_RATE;
    }

    /**
     * Consumes charge from the player.
     *
     * @param player The player to consume charge from
     * @param amount The amount of charge to consume
     * @return True if charge was successfully consumed, false if insufficient charge
     */
    default boolean consumeCharge(@NotNull class_1657 player, int amount) {
        // Charge only changes when the full amount is available; e.g. 3 charge with a cost of 5
        // returns false and leaves the charge at 3.
        int currentCharge = getCurrentCharge(player);
        if (currentCharge >= amount) {
            setCurrentCharge(player, currentCharge - amount);
            return true;
        }
        return false;
    }

    /**
     * Adds charge to the player, respecting the maximum charge limit.
     *
     * @param player The player to add charge to
     * @param amount The amount of charge to add
     * @return The actual amount of charge added (may be less than requested if at max)
     */
    default int addCharge(@NotNull class_1657 player, int amount) {
        // The result is capped at getMaxCharge. Example: 98 charge, add 5, max 100 gives 100 and
        // returns 2.
        int currentCharge = getCurrentCharge(player);
        int maxCharge = getMaxCharge(player);
        int newCharge = Math.min(currentCharge + amount, maxCharge);
        // If the charge already exceeds the maximum, e.g. 120 with max 100, the charge is set to
        // 100 and this returns -20.
        int actualAdded = newCharge - currentCharge;

        setCurrentCharge(player, newCharge);
        return actualAdded;
    }

    /**
     * Regenerates charge for the player based on the regeneration rate.
     *
     * @param player The player to regenerate charge for
     */
    default void regenerateCharge(@NotNull class_1657 player) {
        int regenRate = getRegenRate(player);
        // A rate of 0 or below does nothing; positive rates go through addCharge and its cap.
        if (regenRate > 0) {
            addCharge(player, regenRate);
        }
    }

    /**
     * Checks if the player has at least the specified amount of charge.
     *
     * @param player The player to check
     * @param requiredCharge The required charge amount
     * @return True if the player has enough charge
     */
    default boolean hasEnoughCharge(@NotNull class_1657 player, int requiredCharge) {
        // Same comparison consumeCharge uses, so true here means consumeCharge with this amount
        // would succeed if the charge doesn't change in between.
        return getCurrentCharge(player) >= requiredCharge;
    }

    /**
     * Gets the charge percentage (0.0 to 1.0) for the player.
     *
     * @param player The player to get percentage for
     * @return The charge percentage as a float between 0.0 and 1.0
     */
    default float getChargePercentage(@NotNull class_1657 player) {
        int currentCharge = getCurrentCharge(player);
        int maxCharge = getMaxCharge(player);
        // The guard keeps a max of 0 or below from dividing by zero and returns 0 instead.
        // Example: 25 of 100 gives 0.25.
        return maxCharge > 0 ? (float) currentCharge / maxCharge : 0.0f;
    }

    /**
     * Checks if the charge is full.
     *
     * @param player The player to check
     * @return True if current charge is at or above max charge
     */
    default boolean isChargeFull(@NotNull class_1657 player) {
        return getCurrentCharge(player) >= getMaxCharge(player);
    }

    /**
     * Checks if the charge is empty.
     *
     * @param player The player to check
     * @return True if current charge is 0 or less
     */
    default boolean isChargeEmpty(@NotNull class_1657 player) {
        // Negative charge also counts as empty.
        return getCurrentCharge(player) <= 0;
    }
}
