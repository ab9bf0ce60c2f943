/*
 * Passive that, on the server every 10 ticks while the player is alive and has the ability, grants
 * ThematicStatusEffects.field_5905 only while the player is sneaking. Each grant lasts 30 ticks
 * with particles hidden and the icon shown, so the effect persists for up to 30 ticks after
 * sneaking stops.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class GhostlyAbility extends ThematicAbility implements ITickableAbility {

    public GhostlyAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (!playerEntity.method_5715()) return;
        // The amplifier is the ability level minus one, clamped at 0, so level 2 gives 0 and level
        // 3 gives 1. The level is read from options() without a player argument.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, 30, Math.max(0, options().level() - 1), false, false, true));
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && player.method_5805() && AbilityUtils.hasAbility(player, getId());
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 10;
    }
}
