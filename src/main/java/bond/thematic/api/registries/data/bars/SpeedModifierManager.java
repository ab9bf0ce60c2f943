package bond.thematic.api.registries.data.bars;

import bond.thematic.api.ability.ISpeedModifyingAbility;
import bond.thematic.api.registries.data.EntityComponents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;

/**
 * Manages speed modifications with priority system for multiple speed-changing abilities
 */
public class SpeedModifierManager {
    /**
     * Static state shared by all players, keyed by UUID. Entries stay until they are removed,
     * expire, or are cleared.
     */
    private static final Map<UUID, Map<String, ActiveSpeedModifier>> playerModifiers = new ConcurrentHashMap<>();
    
    /**
     * Represents an active speed modifier
     */
    public static class ActiveSpeedModifier {
        public final ISpeedModifyingAbility ability;
        public final int modifier;
        public final int priority;
        public final int durationTicks;
        public final long appliedTime;
        
        public ActiveSpeedModifier(ISpeedModifyingAbility ability, int modifier, int priority, int durationTicks, long appliedTime) {
            this.ability = ability;
            this.modifier = modifier;
            this.priority = priority;
            this.durationTicks = durationTicks;
            this.appliedTime = appliedTime;
        }
        
        public boolean isExpired(long currentTime) {
            // A duration of zero or less never expires. Example: applied at 1000 with 40 ticks, it
            // is expired from 1040 onward.
            return durationTicks > 0 && (currentTime - appliedTime) >= durationTicks;
        }
        
        public String getDescription(class_1657 player) {
            String description = ability.getSpeedModifierDescription(player);
            if (description == null) {
                description = ability.getClass().getSimpleName().replace("Ability", "");
            }
            // Only positive values get a '+'; negatives already carry '-', and zero shows no sign,
            // e.g. "Sprint (+10)".
            return description + " (" + (modifier > 0 ? "+" : "") + modifier + ")";
        }
    }
    
    /**
     * Apply a speed modifier for an ability
     */
    public static void applySpeedModifier(@NotNull class_1657 player, @NotNull ISpeedModifyingAbility ability, int durationTicks) {
        UUID playerUUID = player.method_5667();
        String abilityId = getAbilityId(ability);
        
        // Get or create player's modifier map
        Map<String, ActiveSpeedModifier> modifiers = playerModifiers.computeIfAbsent(playerUUID, k -> new ConcurrentHashMap<>());
        
        // Create new modifier
        ActiveSpeedModifier modifier = new ActiveSpeedModifier(
            ability,
            ability.getSpeedModifier(player),
            ability.getSpeedModifierPriority(),
            durationTicks,
            player.method_37908().method_8510()
        );
        
        // Add or update modifier
        modifiers.put(abilityId, modifier);
        
        // Recalculate player's speed
        updatePlayerSpeed(player);
        
        // Notify ability
        ability.onSpeedModifierApplied(player, modifier.modifier);
    }
    
    /**
     * Remove a speed modifier for an ability
     */
    public static void removeSpeedModifier(@NotNull class_1657 player, @NotNull ISpeedModifyingAbility ability) {
        UUID playerUUID = player.method_5667();
        String abilityId = getAbilityId(ability);
        
        Map<String, ActiveSpeedModifier> modifiers = playerModifiers.get(playerUUID);
        if (modifiers != null) {
            ActiveSpeedModifier removed = modifiers.remove(abilityId);
            // Does nothing, including no callback, if this ability had no entry.
            if (removed != null) {
                // Notify ability
                ability.onSpeedModifierRemoved(player, removed.modifier);
                
                // Recalculate player's speed
                updatePlayerSpeed(player);
                
                // Clean up empty map
                if (modifiers.isEmpty()) {
                    // Drops the player's map once empty, so idle players hold no entry.
                    playerModifiers.remove(playerUUID);
                }
            }
        }
    }
    
    /**
     * Update all speed modifiers for a player, removing expired ones
     */
    public static void updateModifiers(@NotNull class_1657 player) {
        UUID playerUUID = player.method_5667();
        Map<String, ActiveSpeedModifier> modifiers = playerModifiers.get(playerUUID);
        
        if (modifiers == null || modifiers.isEmpty()) {
            return;
        }
        
        // Compared with the same clock used when the modifier was applied.
        long currentTime = player.method_37908().method_8510();
        boolean anyRemoved = false;
        
        // Check for expired modifiers
        Iterator<Map.Entry<String, ActiveSpeedModifier>> iterator = modifiers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ActiveSpeedModifier> entry = iterator.next();
            ActiveSpeedModifier modifier = entry.getValue();
            
            // Expiry only happens when this method runs.
            if (modifier.isExpired(currentTime)) {
                modifier.ability.onSpeedModifierRemoved(player, modifier.modifier);
                // Removing through the iterator is supported by the concurrent map.
                iterator.remove();
                anyRemoved = true;
            }
        }
        
        // Speed is only recalculated when something actually expired.
        if (anyRemoved) {
            // Recalculate player's speed
            updatePlayerSpeed(player);
            
            // Clean up empty map
            if (modifiers.isEmpty()) {
                playerModifiers.remove(playerUUID);
            }
        }
    }
    
    /**
     * Get all active modifiers for a player
     */
    public static List<ActiveSpeedModifier> getActiveModifiers(@NotNull class_1657 player) {
        UUID playerUUID = player.method_5667();
        Map<String, ActiveSpeedModifier> modifiers = playerModifiers.get(playerUUID);
        
        if (modifiers == null || modifiers.isEmpty()) {
            // The empty list is immutable; callers must not add to it. Otherwise a fresh sorted
            // copy is returned.
            return Collections.emptyList();
        }
        
        List<ActiveSpeedModifier> sortedModifiers = new ArrayList<>(modifiers.values());
        sortedModifiers.sort((a, b) -> Integer.compare(b.priority, a.priority)); // Sort by priority descending
        
        return sortedModifiers;
    }
    
    /**
     * Clear all modifiers for a player
     */
    public static void clearAllModifiers(@NotNull class_1657 player) {
        UUID playerUUID = player.method_5667();
        // The map is detached before the callbacks run, so nothing they look up still sees these
        // modifiers.
        Map<String, ActiveSpeedModifier> modifiers = playerModifiers.remove(playerUUID);
        
        if (modifiers != null) {
            // Notify all abilities that their modifiers are removed
            for (ActiveSpeedModifier modifier : modifiers.values()) {
                modifier.ability.onSpeedModifierRemoved(player, modifier.modifier);
            }
            
            // Reset player's speed to default
            SpeedComponent speedComponent = EntityComponents.SPEED.get(player);
            // The speed is reset only if the player had modifiers.
            speedComponent.setModifier(50); // Default speed
        }
    }
    
    /**
     * Update player's actual speed based on active modifiers
     */
    private static void updatePlayerSpeed(@NotNull class_1657 player) {
        List<ActiveSpeedModifier> activeModifiers = getActiveModifiers(player);
        
        if (activeModifiers.isEmpty()) {
            // No modifiers, set to default speed
            SpeedComponent speedComponent = EntityComponents.SPEED.get(player);
            speedComponent.setModifier(50);
            return;
        }
        
        // Calculate the final speed modifier
        int totalModifier = calculateTotalModifier(activeModifiers);
        
        // Apply to player's actual speed component
        SpeedComponent speedComponent = EntityComponents.SPEED.get(player);
        
        // Offset from the default speed of 50, clamped to 15..100
        int finalSpeed = Math.max(15, Math.min(100, 50 + totalModifier));
        speedComponent.setModifier(finalSpeed);
    }
    
    /**
     * Calculate total speed modifier based on priority and modifier stacking rules
     */
    private static int calculateTotalModifier(List<ActiveSpeedModifier> modifiers) {
        if (modifiers.isEmpty()) {
            return 0;
        }
        
        int totalModifier = 0;
        int highestPriority = Integer.MIN_VALUE;
        int nonStackingModifier = 0;
        
        // Find modifiers that can stack and the highest priority non-stacking modifier
        for (ActiveSpeedModifier modifier : modifiers) {
            // Stacking modifiers add up. Among non-stacking ones the strict '>' keeps the first at
            // the highest priority; ties beyond that follow map order.
            if (modifier.ability.canStackWithOtherModifiers()) {
                totalModifier += modifier.modifier;
            } else if (modifier.priority > highestPriority) {
                // For non-stacking modifiers, only the highest priority one applies
                nonStackingModifier = modifier.modifier;
                highestPriority = modifier.priority;
            }
        }
        
        // With no non-stacking modifier, only the stacking sum counts.
        return totalModifier + nonStackingModifier;
    }
    
    /**
     * Get a unique ID for an ability
     */
    private static String getAbilityId(ISpeedModifyingAbility ability) {
        // Use the class name as ID
        return ability.getClass().getSimpleName();
    }
}
