/*
 * Gives movement abilities a default test that is true only when method_24828 holds on the player
 * and both method_5799 and method_6128 are false.
 */
package bond.thematic.api.ability;

import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;

public interface IMovementAbility extends IAbilityLike {

    default boolean isPlayerGrounded(@NotNull class_1657 player) {
        return player.method_24828() && !player.method_5799() && !player.method_6128();
    }
}
