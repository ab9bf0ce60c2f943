/*
 * A pressed regeneration phase that recharges in low light. A server-side press with no cooldown
 * left marks the ability active for duration(player) ticks. Each server tick while active clears
 * the "flight" cooldown, heals part of the missing health and counts the cooldown down, then ends
 * the phase with setActive(..., cooldown(player), false). When not active, onTick lowers the
 * cooldown only when method_8530 is false and the light level at the player's block is 8 or less.
 * localEvents registers the matching local handlers through SolarAbsorptionUtil.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.SolarAbsorptionUtil;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class LunarAbsorptionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility
{
    public LunarAbsorptionAbility (String abilityId, IAbilityLike.AbilityType type)
    {
        super(abilityId, type);
    }
    
    @Override
    public void localEvents ()
    {
        SolarAbsorptionUtil.registerLunarEvents(getId());
    }
    
    @Override
    public void onPress (class_1657 playerEntity, class_1799 itemStack)
    {
        super.press(playerEntity, itemStack);
        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, itemStack);
    }
    
    /**
     * Called only when field_9236 is false. This exits on method_8608 and on a running cooldown,
     * so it won't start a new phase over an old one.
     */
    private void executePress (class_1657 playerEntity, class_1799 itemStack)
    { // checks if the onPress is also triggered server-side
        super.press(playerEntity, itemStack);
        
        if (playerEntity.method_37908().method_8608())
            return;
        
        if (getCooldown(playerEntity) > 0)
            return;
        
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }
    
    @Override
    public void onTick (@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown)
    {
        if (playerEntity.method_37908().method_8608())
            return;
        
        if (AbilityUtils.isActive(playerEntity, getId()))
        {
            AbilityUtils.setCooldown(playerEntity, 0, "flight"); // ensure no cooldown on flight
            float maxHealth = playerEntity.method_6063();
            float currentHealth = playerEntity.method_6032();
            
            // Calculate the amount needed to heal
            float missingHealth = maxHealth - currentHealth;
            
            // Divide by amplifier
            float divide = missingHealth / amplifier(playerEntity);
            
            playerEntity.method_6025(divide);
            
            // The active phase runs its own count: it decrements each tick until the cooldown is 0
            // or less, then switches the ability off and hands cooldown(playerEntity) to
            // setActive.
            if (getCooldown(playerEntity) <= 0)
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            
            else decrementCooldown(playerEntity); // decrement if active..
            
            return;
        }
        
        if (getCooldown(playerEntity) == 0) // decrement cooldown only if it's 0
            decrementCooldown(playerEntity);
        
        // Recharge stops whenever method_8530 returns true.
        if (playerEntity.method_37908().method_8530()) // night only
            return;
        
        // Light above 8 at method_24515 also stops the recharge.
        if (playerEntity.method_37908().method_22339(playerEntity.method_24515()) > 8) // light level check
            return;
        
        decrementCooldown(playerEntity);
    }
    
    
    
    @Override
    public HashMap<Stat, Integer> getEffectedStats ()
    {
        // A new map on every call, so callers can change it without affecting later calls.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 15);
        stats.put(Stats.DEFENSE, 15);
        stats.put(Stats.UTILITY, 30);
        stats.put(Stats.REGEN, 12);
        return stats;
    }
    
    @Override
    public boolean stunImmunity (class_1309 livingEntity)
    {
        // Always true, so the holder is immune to stuns whether or not the phase is active.
        return true;
    }
    
    @Override
    public boolean canPress (class_1657 playerEntity, class_1799 itemStack)
    {
        // Needs an expired cooldown and field_9236 false, the same conditions executePress checks.
        return getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }
    
    @Override
    public boolean shouldTick (class_1657 player, class_1799 armorStack)
    {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
    
    
}
