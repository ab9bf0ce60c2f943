package bond.thematic.api.ability;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that support pressing/activation.
 * This interface defines the core functionality for abilities
 * that can be activated on demand.
 */
public interface IPressableAbility {

    /**
     * Called when the ability is pressed/activated.
     * This method should implement the core ability logic.
     *
     * @param player The player who activated the ability
     * @param armorStack The armor stack that owns this ability
     */
    void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack);

    /**
     * Checks if the ability can be pressed.
     * This can be used to implement cooldowns, requirements, or other conditions.
     *
     * @param player The player attempting to activate the ability
     * @param armorStack The armor stack that owns this ability
     * @return True if the ability can be pressed, false otherwise
     */
    default boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // The default allows every press. Implementations of onPress decide whether to check it;
        // ITemporarilyActiveAbility's onPress does.
        return true;
    }
}
