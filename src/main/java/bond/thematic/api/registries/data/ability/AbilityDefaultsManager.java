/*
 * Supplies default cooldown, duration, range, damage, amplifier and disabled values for abilities
 * by id. The reload listener registered by initialize rebuilds csvDefaults from every .csv file
 * under the ability_defaults data folder on each data reload. If no entry loads, or the reload
 * throws, every ability of every registered armor gets one flat set of basic values instead.
 * getDefaultsWithFallback consults csvDefaults first, then type-based defaults from the ability
 * registry, and finally a fixed generic set.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbilityDefaultsManager {
    
    /**
     * Keyed by ability id; a later entry with the same id replaces an earlier one.
     */
    private final Map<String, DefaultOptions> csvDefaults = new ConcurrentHashMap<>();
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AbilityDefaultsManager instance;
    
    private AbilityDefaultsManager() {}
    
    public static AbilityDefaultsManager getInstance() {
        if (instance == null) {
            instance = new AbilityDefaultsManager();
        }
        return instance;
    }

    /**
     * Initializes the manager by setting up the data resource reload listener
     */
    public void initialize() {
        // If the helper is missing, the basic fallbacks loaded here stay in place, since this code
        // then registers no reload listener to refill the map.
        ResourceManagerHelper serverData = ResourceManagerHelper.get(class_3264.field_14190);
        
        if (serverData == null) {
            Thematic.LOGGER.error("Failed to get SERVER_DATA ResourceManagerHelper for ability defaults");
            loadBasicFallbacks();
            return;
        }
        
        serverData.registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public @NotNull class_2960 getFabricId() {
                return new class_2960("thematic", "ability_defaults");
            }
            
            // Runs on every data reload; any exception escaping the load replaces whatever was
            // parsed with the basic fallbacks.
            @Override
            public void method_14491(@NotNull class_3300 manager) {
                try {
                    loadFromResourceManager(manager);
                    Thematic.LOGGER.info("Loaded ability defaults from data resources");
                } catch (Exception e) {
                    Thematic.LOGGER.error("Failed to load ability defaults from resources", e);
                    loadBasicFallbacks();
                }
            }
        });
    }

    /**
     * Once basic fallbacks fill csvDefaults, every ability of a registered armor is answered from
     * that map, so the type-based step is reached only for ids missing from it. An id unknown to
     * the registry, or with an unmatched type, gets cooldown 24, duration 8, range 3.0, damage
     * 12.0, amplifier 1.
     */
    public DefaultOptions getDefaultsWithFallback(String abilityId) {

        DefaultOptions csvDefault = csvDefaults.get(abilityId);
        if (csvDefault != null) {
            return csvDefault;
        }

        DefaultOptions defaultOptions = getDefaultsWithoutFallback(abilityId);
        if(defaultOptions != null)
            return defaultOptions;

        return new DefaultOptions.Builder()
            .cooldown(24)
            .duration(8)
            .range(3.0)
            .damage(12.0)
            .amplifier(1)
            .disabled(false)
            .build();
    }

    @Nullable
    public static DefaultOptions getDefaultsWithoutFallback(String abilityId){
        ThematicAbility ability = AbilityRegistry.getAbility(abilityId);
        if(ability != null){
            boolean ultimate = ability.options.ignoreStun();

            switch (ability.getType()){
                case PASSIVE -> {
                    return new DefaultOptions.Builder()
                            .cooldown(0)
                            .duration(0)
                            .range(0.0)
                            .damage(1.0)
                            .amplifier(1)
                            .disabled(false)
                            .build();
                }
                case HOLD -> {
                    return new DefaultOptions.Builder()
                            .cooldown(11)
                            .duration(11)
                            .range(20.0)
                            .damage(1.0)
                            .amplifier(1)
                            .disabled(false)
                            .build();
                }
                case PRESS -> {
                    // A PRESS ability whose options ignore stun gets cooldown 150, duration 20,
                    // range 32.0 and damage 30.0; any other PRESS ability gets 20, 6, 8.0 and 6.0.
                    return new DefaultOptions.Builder()
                            .cooldown(ultimate ? 150 : 20)
                            .duration(ultimate ? 20 : 6)
                            .range(ultimate ? 32.0 : 8.0)
                            .damage(ultimate ? 30.0 : 6.0)
                            .amplifier(1)
                            .disabled(false)
                            .build();
                }
                case TOGGLE -> {
                    return new DefaultOptions.Builder()
                            .cooldown(3)
                            .duration(8)
                            .range(1.0)
                            .damage(0.0)
                            .amplifier(0)
                            .disabled(false)
                            .build();
                }
                default -> {
                }
            }
        }

        return null;
    }

    private void loadFromResourceManager(class_3300 resourceManager) throws IOException {
        // Cleared first so ids dropped from the data files do not survive a reload.
        this.csvDefaults.clear();
        
        // Matches by path suffix, so every .csv file in that folder from every data source is
        // read; when several files define the same id, the one processed last wins.
        Map<class_2960, class_3298> resources = resourceManager.method_14488(
            "ability_defaults", 
            path -> path.method_12832().endsWith(".csv")
        );
        
        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            class_2960 id = entry.getKey();
            class_3298 resource = entry.getValue();
            
            try (InputStream inputStream = resource.method_14482();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                
                loadCSVFromReader(reader, id.toString());
            } catch (Exception e) {
                Thematic.LOGGER.error("Failed to load ability defaults from CSV resource: {}", id, e);
            }
        }
        
        // Falls back only when no file produced a single entry, not when just some files failed.
        if (this.csvDefaults.isEmpty()) {
            Thematic.LOGGER.warn("No ability defaults CSV files were found. Loading basic fallbacks.");
            loadBasicFallbacks();
        } else {
            Thematic.LOGGER.info("Loaded {} ability defaults from data resources", this.csvDefaults.size());
        }
    }
    
    private void loadCSVFromReader(BufferedReader reader, String source) throws IOException {
        // The header is recognized only when the first line starts with ability_id; any other
        // first line is parsed as data.
        String line = reader.readLine(); // Skip header if present
        if (line != null && line.startsWith("ability_id")) {
            line = reader.readLine(); // Read first data line
        }
        
        int loaded = 0;
        while (line != null) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) { // Skip empty lines and comments
                // String.split drops trailing empty fields, so id,1,2,3,4, yields five parts and
                // fails the length check, while id,1,2,3,4,5, is accepted.
                String[] parts = line.split(",");
                // Shorter lines are skipped without a warning; columns past the seventh are
                // ignored.
                if (parts.length >= 6) { // At least 6 columns (disabled is optional)
                    try {
                        String abilityId = parts[0].trim();
                        // Blank or unparsable numbers become -1 instead of rejecting the line,
                        // e.g. x,20,,5.0,abc,1 gives cooldown 20, duration -1, range 5.0, damage
                        // -1.0, amplifier 1 and disabled false.
                        int cooldown = parseIntOrDefault(parts[1], -1);
                        int duration = parseIntOrDefault(parts[2], -1);
                        double range = parseDoubleOrDefault(parts[3], -1.0);
                        double damage = parseDoubleOrDefault(parts[4], -1.0);
                        int amplifier = parseIntOrDefault(parts[5], -1);
                        // Any text other than true, ignoring case, counts as false.
                        boolean disabled = parts.length > 6 ? Boolean.parseBoolean(parts[6].trim()) : false;
                        
                        DefaultOptions options = new DefaultOptions.Builder()
                            .cooldown(cooldown)
                            .duration(duration)
                            .range(range)
                            .damage(damage)
                            .amplifier(amplifier)
                            .disabled(disabled)
                            .build();
                        
                        this.csvDefaults.put(abilityId, options);
                        loaded++;
                    } catch (NumberFormatException e) {
                        Thematic.LOGGER.warn("Invalid number format in CSV line from {}: {}", source, line);
                    }
                }
            }
            line = reader.readLine();
        }
        
        Thematic.LOGGER.info("Loaded {} ability defaults from {}", loaded, source);
    }
    
    /**
     * Loads basic fallback defaults for all known abilities from the armor registry
     */
    private void loadBasicFallbacks() {
        // Replaces any partly loaded CSV entries, so only these uniform values remain.
        this.csvDefaults.clear();
        
        // Give every ability of every registered armor the same basic defaults
        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            
            for (ThematicAbility ability : armor.getAbilities()) {
                DefaultOptions basicDefaults = new DefaultOptions.Builder()
                    .cooldown(20)
                    .duration(60)
                    .range(5.0)
                    .damage(1.0)
                    .amplifier(0)
                    .disabled(false)
                    .build();
                
                // An ability shared by several armors is stored once per id, so the logged count
                // is of distinct ids.
                this.csvDefaults.put(ability.getId(), basicDefaults);
            }
        }
        
        Thematic.LOGGER.warn("Loaded {} basic fallback defaults due to resource loading failure", 
                           this.csvDefaults.size());
    }
    
    /**
     * Trims first; an empty or non-numeric value returns defaultValue instead of throwing.
     */
    private int parseIntOrDefault(String value, int defaultValue) {
        try {
            return value.trim().isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    /**
     * Same rules as parseIntOrDefault but with Double.parseDouble, so forms such as 1e2 also
     * parse.
     */
    private double parseDoubleOrDefault(String value, double defaultValue) {
        try {
            return value.trim().isEmpty() ? defaultValue : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
