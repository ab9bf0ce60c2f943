/*
 * Reapplies ThematicStatusEffects.field_5926 while it ticks. shouldTick lets onTick run only while
 * the cooldown is above 0 or the ability is active. onTick first runs the parent's tick, then, if
 * the player has the ability, adds the effect for duration(player) with all three boolean flags
 * false. The amplifier is amplifier(player) * options.level(), so 2 and level 3 give 6, and level
 * 0 gives 0.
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

public class LuckAbility extends ThematicAbility implements ITickableAbility
{
    public LuckAbility (String abilityId, IAbilityLike.AbilityType type)
    {
        super(abilityId, type);
    }
    
    @Override
    public void onTick (@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown)
    {
        // Runs before the hasAbility check, so the cooldown handling goes on even for players who
        // lack the ability.
        super.tick(playerEntity, armorStack, tickCooldown);
        
        if (!AbilityUtils.hasAbility(playerEntity, getId()))
            return;
        
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5926, duration(playerEntity), amplifier(playerEntity) * options.level(), false, false, false));
    }
    
    
    @Override
    public boolean shouldTick (class_1657 player, class_1799 armorStack)
    {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
