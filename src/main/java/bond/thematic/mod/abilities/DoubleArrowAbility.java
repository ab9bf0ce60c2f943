/*
 * A toggle ability switched on by a press. When pressed on the server and off cooldown, it marks
 * itself active for its duration, and each tick is handed to temporarilyActive from the base
 * class. Ticking runs on the server for living non-spectators only while active or cooling down.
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

public class DoubleArrowAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public DoubleArrowAbility(String abilityId) {
        // The ability type is fixed to toggle.
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;
        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325() && (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0);
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // Ticks every tick while active and every tenth tick while only cooling down.
        return AbilityUtils.isActive(player, getId()) ? 1 : 10;
    }
}
