package bond.thematic.api.ability;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that apply status effects to players or entities.
 * This interface allows abilities to define self-status effects (applied to the user)
 * and target-status effects (applied to specific target entities).
 */
public interface IStatusEffectAbility {

    /**
     * Gets the list of status effects that should be applied to the ability user.
     *
     * @param player The player using the ability
     * @return List of status effects to apply to the player
     */
    @NotNull
    List<class_1293> getStatusEffectsForSelf(@NotNull class_1657 player);

    /**
     * Gets the list of status effects that should be applied to target entities.
     * These effects will be applied when the ability affects specific targets.
     * Default implementation returns an empty list.
     *
     * @param player The player using the ability
     * @param target The target entity receiving the effects
     * @return List of status effects to apply to the target
     */
    @NotNull
    default List<class_1293> getStatusEffectsForTarget(@NotNull class_1657 player, @NotNull class_1309 target) {
        // Empty by default, so applyTargetStatusEffects does nothing unless this is overridden.
        return List.of();
    }

    /**
     * Gets the duration for status effects applied by this ability.
     * Can be overridden to provide dynamic durations based on player state
     * or other factors.
     *
     * @param player The player using the ability
     * @param effect The holder of the status effect being applied
     * @return The duration in ticks
     */
    default int getEffectDuration(@NotNull class_1657 player, @NotNull class_6880<class_1291> effect) {
        // Both defaults reach effects only through createStatusEffect(player, effect); instances
        // returned from getStatusEffectsForSelf carry their own duration and amplifier.
        return DEFAULT_EFFECT_DURATION;
    }

    /**
     * Gets the amplifier for status effects applied by this ability.
     * Can be overridden to provide dynamic amplifiers based on player state,
     * or other factors.
     *
     * @param player The player using the ability
     * @param effect The holder of the status effect being applied
     * @return The amplifier level (0 = level I, 1 = level II, etc.)
     */
    default int getEffectAmplifier(@NotNull class_1657 player, @NotNull class_6880<class_1291> effect) {
        return DEFAULT_EFFECT_AMPLIFIER;
    }

    /**
     * Applies the self-status effects to the player.
     * This method should be called when the ability is activated.
     *
     * @param player The player to apply status effects to
     */
    default void applySelfStatusEffects(@NotNull class_1657 player) {
        // Same field_9236 early return that IPressStatusEffect marks as server-side only.
        if (player.method_37908().field_9236) {
            return;
        }

        List<class_1293> effects = getStatusEffectsForSelf(player);
        for (class_1293 effect : effects) {
            // Null entries are skipped without stopping the loop; the rest still apply.
            if (effect != null) {
                // Self effects pass null as the source; target effects below pass the player.
                player.method_37222(effect, null);
            }
        }
    }

    /**
     * Applies target-status effects to a target entity.
     * This method should be called when the ability affects a specific target.
     *
     * @param player The player using the ability
     * @param target The target entity to apply effects to
     */
    default void applyTargetStatusEffects(@NotNull class_1657 player, @NotNull class_1309 target) {
        if (player.method_37908().field_9236) {
            return;
        }

        List<class_1293> effects = getStatusEffectsForTarget(player, target);
        for (class_1293 effect : effects) {
            if (effect != null) {
                target.method_37222(effect, player);
            }
        }
    }

    /**
     * Creates a status effect instance with specific parameters.
     * Utility method to create properly configured status effect instances.
     *
     * @param effect The holder of the status effect
     * @param duration The duration of the effect in ticks
     * @param amplifier The amplifier level of the effect
     * @return A new status effect instance
     */
    @NotNull
    default class_1293 createStatusEffect(@NotNull class_6880<class_1291> effect, int duration, int amplifier) {
        class_1291 statusEffect = effect.comp_349();
        // Unwraps the holder with comp_349 and uses fixed flags; only duration and amplifier vary.
        return new class_1293(statusEffect, duration, amplifier, false, true);
    }

    /**
     * Creates a status effect instance using the ability's default settings.
     * Uses the ability's getEffectDuration and getEffectAmplifier methods.
     *
     * @param player The player using the ability
     * @param effect The holder of the status effect
     * @return A new status effect instance with ability defaults
     */
    @NotNull
    default class_1293 createStatusEffect(@NotNull class_1657 player, @NotNull class_6880<class_1291> effect) {
        // Both values come from overridable methods, so they can vary per player and effect. With
        // the defaults: 100 ticks and amplifier 0 (level I).
        int duration = getEffectDuration(player, effect);
        int amplifier = getEffectAmplifier(player, effect);
        return createStatusEffect(effect, duration, amplifier);
    }

    /**
     * Default duration for status effects in ticks (5 seconds).
     */
    int DEFAULT_EFFECT_DURATION = 100;

    /**
     * Default amplifier for status effects (level I).
     */
    int DEFAULT_EFFECT_AMPLIFIER = 0;
}
