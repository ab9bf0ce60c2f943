/*
 * A press ability that, on the server, marks itself active for duration(player). While active, it
 * heals the player every 5 ticks by a share of the health they are missing. The countdown is left
 * to the base class's temporarilyActive, which is called only on tick calls where tickCooldown is
 * set.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class SecondWindAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public SecondWindAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Rechecks side and cooldown after super.press, so only a ready server-side press starts
        // the active phase.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Client-side worlds never tick this ability, so onTick needs no side check of its own.
        return (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0) && !player.method_37908().field_9236;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        return AbilityUtils.isActive(player, getId()) ? 5 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (AbilityUtils.isActive(playerEntity, getId())) {
            float maxHealth = playerEntity.method_6063();
            float missingHealth = maxHealth - playerEntity.method_6032();

            // Healing shrinks as health returns. With max 20, health 8 and amplifier 4, the player
            // gains 12 / 4 = 3, and on the next call 9 / 4 = 2.25.
            playerEntity.method_6025(missingHealth / amplifier(playerEntity));
        }

        if (tickCooldown) {
            // The heal above ignores tickCooldown; only this step depends on it.
            temporarilyActive(playerEntity, this);
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 25);
        stats.put(Stats.UTILITY, 20);
        stats.put(Stats.REGEN, 50);
        return stats;
    }
}
