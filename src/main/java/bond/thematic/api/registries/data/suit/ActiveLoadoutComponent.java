package bond.thematic.api.registries.data.suit;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

/**
 * Cardinal Components component for player suit loadout data.
 * Stores active loadout sets per suit as direct player component data.
 */
public class ActiveLoadoutComponent implements AutoSyncedComponent {
    private final class_1657 provider;
    private final Map<String, String> activeLoadoutSets = new HashMap<>(); // suitId -> loadoutSetId
    private final Map<String, Map<String, Float>> appliedStatModifiers = new HashMap<>(); // suitId -> statId -> modifier
    
    public ActiveLoadoutComponent(class_1657 provider) {
        this.provider = provider;
    }
    
    /**
     * Set the active loadout set for a suit.
     */
    public void setActiveLoadoutSet(String suitId, String loadoutSetId) {
        // A null id removes the entry, so a suit without an active set has no key at all and reads
        // back as null.
        if (loadoutSetId == null) {
            activeLoadoutSets.remove(suitId);
        } else {
            activeLoadoutSets.put(suitId, loadoutSetId);
        }
    }
    
    /**
     * Get the active loadout set ID for a suit.
     */
    public String getActiveLoadoutSet(String suitId) {
        return activeLoadoutSets.get(suitId);
    }
    
    /**
     * Set the applied stat modifiers for a suit's active loadout.
     */
    public void setAppliedStatModifiers(String suitId, Map<String, Float> modifiers) {
        // A null or empty map removes the entry, so no suit is ever stored with an empty modifier
        // map.
        if (modifiers == null || modifiers.isEmpty()) {
            appliedStatModifiers.remove(suitId);
        } else {
            // A copy is stored, so later changes to the caller's map are not applied.
            appliedStatModifiers.put(suitId, new HashMap<>(modifiers));
        }
    }
    
    /**
     * Get the applied stat modifiers for a suit's active loadout.
     */
    public Map<String, Float> getAppliedStatModifiers(String suitId) {
        // When an entry exists, the stored map itself is returned and changes to it alter stored
        // modifiers. When none exists, the fresh default is not stored and changes to it are lost.
        return appliedStatModifiers.getOrDefault(suitId, new HashMap<>());
    }
    

    
    /**
     * Clear all data for a specific suit.
     */
    public void clearSuitData(String suitId) {
        activeLoadoutSets.remove(suitId);
        appliedStatModifiers.remove(suitId);
    }
    
    /**
     * Clear all loadout data.
     */
    public void clearAllData() {
        activeLoadoutSets.clear();
        appliedStatModifiers.clear();
    }
    
    /**
     * Get all active loadout sets.
     */
    public Map<String, String> getAllActiveLoadoutSets() {
        // This is a copy; changing it does not alter the active sets.
        return new HashMap<>(activeLoadoutSets);
    }
    
    /**
     * Check if any suit has an active loadout set.
     */
    public boolean hasAnyActiveLoadouts() {
        return !activeLoadoutSets.isEmpty();
    }
    
    @Override
    public void readFromNbt(class_2487 nbt) {
        // Clear existing data
        activeLoadoutSets.clear();
        appliedStatModifiers.clear();
        
        // Load active loadout sets
        class_2487 activeSetsNbt = nbt.method_10562("activeLoadoutSets");
        for (String suitId : activeSetsNbt.method_10541()) {
            String setId = activeSetsNbt.method_10558(suitId);
            // Empty ids are not loaded, so a suit saved with an empty id reads back as having no
            // active set.
            if (!setId.isEmpty()) {
                activeLoadoutSets.put(suitId, setId);
            }
        }
        
        // Load applied stat modifiers
        class_2487 modifiersNbt = nbt.method_10562("appliedStatModifiers");
        for (String suitId : modifiersNbt.method_10541()) {
            class_2487 suitModifiersNbt = modifiersNbt.method_10562(suitId);
            Map<String, Float> suitModifiers = new HashMap<>();
            
            for (String statId : suitModifiersNbt.method_10541()) {
                float modifier = suitModifiersNbt.method_10583(statId);
                suitModifiers.put(statId, modifier);
            }
            
            // Suits with no stat entries are skipped, which keeps the no-empty-map rule of
            // setAppliedStatModifiers.
            if (!suitModifiers.isEmpty()) {
                appliedStatModifiers.put(suitId, suitModifiers);
            }
        }
    }
    
    @Override
    public void writeToNbt(class_2487 nbt) {
        // Write active loadout sets
        class_2487 activeSetsNbt = new class_2487();
        for (Map.Entry<String, String> entry : activeLoadoutSets.entrySet()) {
            activeSetsNbt.method_10582(entry.getKey(), entry.getValue());
        }
        // The tag keys here must match the ones readFromNbt reads.
        nbt.method_10566("activeLoadoutSets", activeSetsNbt);
        
        // Write applied stat modifiers
        class_2487 modifiersNbt = new class_2487();
        for (Map.Entry<String, Map<String, Float>> entry : appliedStatModifiers.entrySet()) {
            String suitId = entry.getKey();
            Map<String, Float> suitModifiers = entry.getValue();
            
            class_2487 suitModifiersNbt = new class_2487();
            for (Map.Entry<String, Float> modifierEntry : suitModifiers.entrySet()) {
                suitModifiersNbt.method_10548(modifierEntry.getKey(), modifierEntry.getValue());
            }
            modifiersNbt.method_10566(suitId, suitModifiersNbt);
        }
        nbt.method_10566("appliedStatModifiers", modifiersNbt);
    }
}
