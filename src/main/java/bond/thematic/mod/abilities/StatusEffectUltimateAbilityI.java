/*
 * Press ability that, on the server with the cooldown at zero, marks itself active for
 * duration(player). It then gives the player each effect in statusEffects at that duration and at
 * amplifier(player). press and tick both forward to the on-methods, and ticking runs
 * temporarilyActive while the ability is active or cooling down. The stats it reports come
 * straight from options().appliedStats().
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class StatusEffectUltimateAbilityI extends ThematicAbility implements IPressStatusEffect, IPressableAbility, ITickableAbility {
    public StatusEffectUltimateAbilityI(String abilityName, IAbilityLike.AbilityType type) {
        super(abilityName, type);
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        onPress(playerEntity, armorStack);
    }
    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Both the side and the cooldown are checked here, because canPress tests the cooldown and
        // isBlocked but not the side.
        if (!player.method_37908().field_9236 && getCooldown(player) <= 0) {
            AbilityUtils.setActive(player, getId(), duration(player), true);
            // A new instance is built for each effect on every press. For example, duration 200
            // and amplifier 1 give each listed effect 200 ticks at amplifier 1.
            for (class_1291 statusEffect : statusEffects) {
                player.method_6092(new class_1293(statusEffect, duration(player), amplifier(player)));
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean isMainArmor) {
        onTick(playerEntity, armorStack, isMainArmor);
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean isMainArmor) {
        temporarilyActive(player, this);
    }
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0;
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        return options().appliedStats();
    }
}
