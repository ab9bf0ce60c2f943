/*
 * Runs an ability through a timed active phase and then a cooldown, on the server only. A press
 * that canPress allows marks the ability active with its duration and calls onActivate. Each tick
 * while active calls onActiveTick and counts getCooldown down. When that count reaches zero, the
 * ability is marked inactive with its cooldown value and onDeactivate is called.
 */
package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that have both an active state and a cooldown state.
 * When activated, the ability runs for its duration, handling effects via onActiveTick.
 * After the duration ends, the ability enters its cooldown phase until it can be activated again.
 */
public interface ITemporarilyActiveAbility extends IPressableAbility, ITickableAbility, IAbilityLike {

    @Override
    default void onPress(class_1657 player, @NotNull class_1799 armorStack) {
        if(!player.method_37908().field_9236 && this.canPress(player, armorStack)) {
            // The cast requires every implementor to be a ThematicAbility; otherwise a
            // ClassCastException is thrown.
            ThematicAbility ability = (ThematicAbility) this;
            AbilityUtils.setActive(player, ability.getId(), ability.duration(player), true);
            this.onActivate(player, armorStack);
        }
    }

    void onActiveTick(class_1657 player, class_1799 armorStack);

    default void onActivate(class_1657 player, class_1799 armorStack) {}

    default void onDeactivate(class_1657 player, class_1799 armorStack) {}

    @Override
    default void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (player.method_37908().field_9236) return;

        ThematicAbility ability = (ThematicAbility) this;

        // onActiveTick runs before the zero check, so the tick on which the count is found at zero
        // still gets active effects.
        if (AbilityUtils.isActive(player, ability.getId())) {
            this.onActiveTick(player, armorStack);
            // At or below zero the active phase ends. Otherwise the count is decremented, and the
            // else branch keeps decrementing while inactive, so canPress allows a press again only
            // once it reaches zero.
            if (ability.getCooldown(player) <= 0) {
                AbilityUtils.setActive(player, ability.getId(), ability.cooldown(player), false);
                this.onDeactivate(player, armorStack);
            } else ability.decrementCooldown(player);
        } else if (ability.getCooldown(player) > 0) ability.decrementCooldown(player);

    }

    @Override
    default boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (player.method_37908().field_9236) return false;

        // Ticking stops once the ability is neither active nor cooling down.
        return AbilityUtils.isActive(player, this.getId()) || AbilityUtils.getCooldown(player, this.getId()) > 0;
    }

    @Override
    default boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        ThematicAbility ability = (ThematicAbility) this;
        return ability.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}
