package bond.thematic.api.util;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4051;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers that combine armor base stats with item data, nearby matching players, active
 * abilities, per-player overrides and status effects into one integer stat value.
 */
public final class StatUtils
{
    /**
     * Maps valueIn linearly from [baseMin, baseMax] onto [limitMin, limitMax]; e.g. scale(5, 0,
     * 10, 0, 100) = 50. Inputs outside the base range extrapolate rather than clamp, and equal
     * base bounds divide by zero, giving Infinity or NaN.
     */
    public static double scale(double valueIn, double baseMin, double baseMax, double limitMin, double limitMax) {
        return ((limitMax - limitMin) * (valueIn - baseMin) / (baseMax - baseMin)) + limitMin;
    }
    
    /**
     * Retrieves the adjusted value of a specific {@link Stat} attribute from a {@link ThematicArmor} item worn by a player or {@link class_1309}.
     *
     * @param stat The {@link Stat} attribute to modify.
     * @param itemStack The {@link class_1799} from which the base stat value is retrieved.
     * @param livingEntity The {@link class_1309} affecting the stat modification.
     * @return The modified {@link Stat} value.
     */
    public static int modifiedStat(@Nullable Stat stat, @Nullable class_1799 itemStack, @Nullable class_1309 livingEntity)
    {
        // Early null-check and type verification
        if (stat == null || itemStack == null || livingEntity == null || itemStack.method_7960())
        {
            // Invalid input yields 1, the same value used for a stat the armor does not define,
            // rather than the 0 floor applied at the end.
            return 1;
        }
        
        if (!(itemStack.method_7909() instanceof ThematicArmor armor))
        {
            return 1;
        }
        
        // Get the base stat value
        int baseValue = armor.getStats().getOrDefault(stat, 1);
        // Example: base 3, IV 2 (+4) and three matching players nearby (+6) gives 13 before effect
        // adjustments.
        int additionalModifiers = calculateAdditionalModifiers(stat, itemStack, livingEntity);
        int modifiedValue = baseValue + additionalModifiers;
        
        // Apply speed-related status effect bonuses
        if (stat.equals(Stats.SPEED))
        {
            // Speed effects act on the already summed value, so intermediate totals may go
            // negative; only the final result is floored at 0.
            modifiedValue = adjustForSpeedEffects(modifiedValue, livingEntity);
        }
        
        // Ensure stat value doesn't go below zero
        return Math.max(modifiedValue, 0);
    }
    
    /**
     * Calculates all additional modifiers to apply to a stat.
     *
     * @param stat The {@link Stat} being modified.
     * @param itemStack The {@link class_1799} with potential NBT data.
     * @param livingEntity The {@link class_1309} applying effects.
     * @return The total modifier value.
     */
    private static int calculateAdditionalModifiers(@NotNull Stat stat,
                                                    @NotNull class_1799 itemStack,
                                                    @NotNull class_1309 livingEntity)
    {
        int additionalModifiers = 0;
        class_2487 compound = itemStack.method_7969();
        // The cast holds because modifiedStat checks for ThematicArmor before calling this.
        ThematicArmor armor = (ThematicArmor) itemStack.method_7909();
        
        // Apply NBT-based enhancements
        if (compound != null && compound.method_10545("IV") && !stat.equals(Stats.SPEED))
        {
            // Each IV point is worth 2, and speed never receives the IV bonus; the key is read
            // only after method_10545 confirms it.
            int iv = compound.method_10550("IV");
            additionalModifiers += iv * 2;
        }
        
        // Apply synergy bonus
        if (!stat.equals(Stats.SPEED))
        {
            // Speed never gets the synergy bonus; its only flat bonus in this method is the +2 in
            // the else branch.
            additionalModifiers += calculateSynergyBonus(armor, livingEntity);
        }
        else if (livingEntity.method_5624())
        {
            // Sprinting speed bonus
            additionalModifiers += 2;
        }
        
        // Apply status effects
        additionalModifiers += calculateStatusEffectModifiers(stat, livingEntity);
        
        // Apply ability-based modifiers
        for (ThematicAbility ability : armor.getAbilities())
        {
            // Ability bonuses count only while AbilityUtils reports the ability active; values may
            // be negative, and an ability listed twice is counted twice.
            if (ability != null && AbilityUtils.isActive(livingEntity, ability.getId()) &&
                    ability.getEffectedStats() != null && ability.getEffectedStats().containsKey(stat))
            {
                Integer statModifier = ability.getEffectedStats().get(stat);
                if (statModifier != null)
                {
                    additionalModifiers += statModifier;
                }
            }
        }
        
        // Apply player-specific stat modifiers
        if (livingEntity instanceof class_1657 player)
        {
            // Overrides are keyed by the stat's identifier, not the Stat object, so a stat with a
            // null identifier never picks one up.
            ConcurrentHashMap<class_2960, Integer> modifiedStats = player.modifiedStats();
            if (modifiedStats != null && stat.identifier() != null &&
                    modifiedStats.containsKey(stat.identifier()))
            {
                Integer modValue = modifiedStats.get(stat.identifier());
                if (modValue != null)
                {
                    additionalModifiers += modValue;
                }
            }
        }
        
        return additionalModifiers;
    }
    
    /**
     * Calculates the synergy bonus based on nearby players wearing the same armor collection.
     *
     * @param armor The {@link ThematicArmor} associated with the given {@link class_1309}.
     * @param livingEntity The {@link class_1309} whose nearby players are analyzed.
     * @return The cumulative synergy bonus.
     */
    private static int calculateSynergyBonus(@Nullable ThematicArmor armor, @Nullable class_1309 livingEntity)
    {
        // Null checks
        if (armor == null || livingEntity == null || livingEntity.method_37908() == null)
        {
            return 0;
        }
        
        armor.getCollection();
        int synergizedPlayers = 0;
        
        // Get players within range
        class_238 chunk = livingEntity.method_5829().method_1009(64.0, 64.0, 64.0);
        // Collecting into a set means a player returned more than once is counted once.
        Set<class_1657> chunkPlayers = ConcurrentHashMap.newKeySet();
        List<? extends class_1657> worldPlayers = livingEntity.method_37908().method_18456();
        
        if (worldPlayers != null)
        {
            List<class_1657> playersInRange = livingEntity.method_37908().method_18464(
                    class_4051.field_18092, livingEntity, chunk);
            if (playersInRange != null)
            {
                chunkPlayers.addAll(playersInRange);
            }
        }
        
        // Check each player for synergy
        for (class_1657 target : chunkPlayers)
        {
            if (target == null)
            {
                continue;
            }
            
            ThematicArmor targetArmor = ThematicHelper.getArmor(target);
            if (targetArmor != null && targetArmor.getCollection() != null &&
                    targetArmor.getCollection().equals(armor.getCollection()))
            {
                // Count only if either side has no team or both share the same team
                if (target.method_5781() == null || livingEntity.method_5781() == null ||
                        target.method_5781() == livingEntity.method_5781())
                {
                    // Team match compares the method_5781 results by reference.
                    synergizedPlayers++;
                }
            }
        }
        
        // Capped at five counted players, so the bonus ranges from 0 to 10; e.g. seven matching
        // players still give 5 * 2 = 10.
        synergizedPlayers = Math.min(synergizedPlayers, 5);
        return synergizedPlayers * 2;
    }
    
    /**
     * Calculates modifications to the stat from active status effects.
     *
     * @param stat The {@link Stat} being modified.
     * @param livingEntity The {@link class_1309} with status effects.
     * @return The total status effect modifier value.
     */
    private static int calculateStatusEffectModifiers(@Nullable Stat stat, @Nullable class_1309 livingEntity)
    {
        // Early exit for null checks
        if (stat == null || livingEntity == null)
        {
            return 0;
        }
        
        int effectModifier = 0;
        
        // Different logic based on stat type
        if (stat.equals(Stats.ATTACK))
        {
            // Only attack and defense have effect modifiers here; speed effects are applied later
            // in adjustForSpeedEffects, and every other stat gets 0.
            effectModifier += calculateAttackEffectModifiers(livingEntity);
        }
        else if (stat.equals(Stats.DEFENSE))
        {
            effectModifier += calculateDefenseEffectModifiers(livingEntity);
        }
        
        return effectModifier;
    }
    
    /**
     * Apply status effect modifications to attack stat.
     */
    private static int calculateAttackEffectModifiers(@NotNull class_1309 livingEntity)
    {
        int modifier = 0;
        
        // Each effect field is null-checked so an unset effect contributes nothing instead of
        // being queried.
        if (ThematicStatusEffects.field_5910 != null && livingEntity.method_6059(ThematicStatusEffects.field_5910))
        {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5910);
            if (effect != null)
            {
                modifier += effect.method_5578();
            }
        }
        
        if (ThematicStatusEffects.field_5911 != null && livingEntity.method_6059(ThematicStatusEffects.field_5911))
        {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5911);
            if (effect != null)
            {
                // field_5911 subtracts its method_5578 value one-for-one, mirroring field_5910.
                modifier -= effect.method_5578();
            }
        }
        
        return modifier;
    }
    
    /**
     * Apply status effect modifications to defense stat.
     */
    private static int calculateDefenseEffectModifiers(@NotNull class_1309 livingEntity)
    {
        int modifier = 0;
        
        if (ThematicStatusEffects.field_5907 != null && livingEntity.method_6059(ThematicStatusEffects.field_5907))
        {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5907);
            if (effect != null)
            {
                modifier += effect.method_5578();
            }
        }
        
        if (ThematicStatusEffects.FROZEN != null && livingEntity.method_6059(ThematicStatusEffects.FROZEN))
        {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.FROZEN);
            if (effect != null)
            {
                // FROZEN costs twice its method_5578 value in defense; e.g. 1 gives -2.
                modifier -= (effect.method_5578() * 2);
            }
        }
        
        return modifier;
    }
    
    /**
     * Adjusts the speed value based on relevant status effects.
     *
     * @param speedValue The current speed stat value.
     * @param livingEntity The {@link class_1309} with status effects.
     * @return The adjusted speed value.
     */
    private static int adjustForSpeedEffects(int speedValue, @Nullable class_1309 livingEntity)
    {
        // Null check
        if (livingEntity == null)
        {
            return speedValue;
        }
        
        int adjustedSpeed = speedValue;
        
        // Handle slowness effect
        if (ThematicStatusEffects.field_5909 != null && livingEntity.method_6059(ThematicStatusEffects.field_5909))
        {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5909);
            if (effect != null)
            {
                adjustedSpeed -= effect.method_5578();
            }
        }
        
        // Handle frozen effect
        if (ThematicStatusEffects.FROZEN != null && livingEntity.method_6059(ThematicStatusEffects.FROZEN))
        {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.FROZEN);
            if (effect != null)
            {
                // FROZEN costs four times its value in speed, double its defense penalty; e.g. 2
                // gives -8.
                adjustedSpeed -= (effect.method_5578() * 4);
            }
        }
        
        // Handle speed effect
        if (ThematicStatusEffects.field_5904 != null && livingEntity.method_6059(ThematicStatusEffects.field_5904))
        {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5904);
            if (effect != null)
            {
                adjustedSpeed += effect.method_5578();
            }
        }
        
        return adjustedSpeed;
    }
}
