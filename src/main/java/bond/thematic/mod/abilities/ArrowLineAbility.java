/*
 * Pressing on the server with no cooldown marks the ability active for duration(player). After
 * that, onTick hands each tick to temporarilyActive. shouldTick keeps this going while the ability
 * is active or still cooling down, and only on the server.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ArrowLineAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public ArrowLineAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;

        if (getCooldown(playerEntity) <= 0) {
            // Set the ability as active for the given duration
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        temporarilyActive(playerEntity, this);
    }
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking continues through the cooldown as well, so temporarilyActive sees both the
        // active phase and the cooldown phase. It also requires method_5805 to be true.
        return (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0)
                && player.method_5805() && !player.method_37908().field_9236;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Neither this check nor onPress starts a cooldown. This check tests the client with
        // method_8608, where onPress reads field_9236.
        return getCooldown(player) <= 0 && !player.method_37908().method_8608();
    }
}
