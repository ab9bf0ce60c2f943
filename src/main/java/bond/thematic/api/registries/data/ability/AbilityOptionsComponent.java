package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.persistence.PersistenceManager;
import bond.thematic.api.registries.data.persistence.ScoreboardPersistence;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Scoreboard component holding ability options, backed by a {@link PersistenceManager}
 * and a local cache. Uses Google Sheets when enabled and CSV defaults otherwise.
 */
public class AbilityOptionsComponent implements AutoSyncedComponent {

    private final class_269 provider;
    private final MinecraftServer server;
    private final PersistenceManager persistenceManager;
    private final Map<class_2960, DefaultOptions> localCache = new ConcurrentHashMap<>();
    /**
     * Written from async persistence callbacks and read on other threads, so it is volatile. It is
     * set to true on every path, failures included, so getOptions stops using the scoreboard-only
     * fallback.
     */
    private volatile boolean initialized = false;
    private GoogleSheetsPollingService pollingService;

    public AbilityOptionsComponent(class_269 provider, @Nullable MinecraftServer server) {
        this.provider = provider;
        this.server = server;
        this.persistenceManager = new PersistenceManager(provider, server);

        if (server != null) {
            // On success, initialized becomes true only after loadFromPersistence fills the cache.
            // Until then getOptions serves the uninitialized fallback.
            persistenceManager.initialize().thenAccept(success -> {
                if (success) {
                    loadFromPersistence();
                    // Start polling service after successful initialization
                    if (Thematic.config.googleSheetsEnabled()) {
                        startPollingService();
                    }
                } else {
                    // Initialization failed, so the cache stays empty and getOptions falls through
                    // to Sheets or CSV data.
                    initialized = true;
                }
            }).exceptionally(throwable -> {
                Thematic.LOGGER.error("Failed to initialize persistence", throwable);
                initialized = true;
                return null;
            });
        } else {
            // For singleplayer, mark as initialized so it can use CSV defaults
            initialized = true;
            Thematic.LOGGER.debug("AbilityOptionsComponent initialized for singleplayer - using CSV defaults");
        }
    }

    /**
     * Load all ability values from persistence into the local cache.
     */
    private void loadFromPersistence() {
        persistenceManager.loadAllOptions().thenAccept(options -> {
            localCache.clear();
            localCache.putAll(options);
            // Set only after the cache is filled, so readers never see initialized with a
            // half-loaded cache from this load.
            initialized = true;
            Thematic.LOGGER.info("Loaded {} ability options from persistence", options.size());
        }).exceptionally(throwable -> {
            Thematic.LOGGER.error("Failed to load ability options from persistence", throwable);
            initialized = true; // Mark as initialized even on failure to prevent blocking
            return null;
        });
    }

    /**
     * Save all current ability values to persistence, filling in missing entries with defaults.
     */
    public void saveToPersistence() {
        // Before initialization the cache has not been loaded, so nothing is saved.
        if (!initialized) {
            Thematic.LOGGER.warn("Component not initialized, cannot save to persistence");
            return;
        }
        
        // Add defaults for any abilities that don't have a cached value yet
        for (Map.Entry<String, ThematicAbility> ability : AbilityRegistry.ABILITY_MAP.entrySet()) {
            // Registry keys are paths under the "thematic" namespace, and the ids here must match
            // those passed to getOptions.
            class_2960 id = class_2960.method_43902("thematic", ability.getKey());
            
            if (!localCache.containsKey(id)) {
                // Abilities with no CSV default are left out of the cache and out of the save.
                DefaultOptions csvDefaults = AbilityDefaultsManager.getInstance().getDefaultsWithFallback(ability.getKey());
                if (csvDefaults != null) {
                    localCache.put(id, csvDefaults);
                }
            }
        }
        
        // The CSV defaults added above stay in localCache. From then on getOptions returns them
        // ahead of live Sheets data for those ids. A failed save is only logged.
        persistenceManager.saveAllOptions(localCache).thenAccept(success -> {
            if (success) {
                Thematic.LOGGER.debug("Successfully saved {} ability options to persistence", localCache.size());
            } else {
                Thematic.LOGGER.warn("Failed to save ability options to persistence");
            }
        });
    }

    public void writeToNbt(class_2487 tag) {
        // Save the scoreboard persistence to NBT
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.writeToNbt(tag);
        }
    }

    public void readFromNbt(class_2487 tag) {
        // Load the scoreboard persistence from NBT
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.readFromNbt(tag);
            // Refresh local cache after loading NBT data
            scoreboardPersistence.loadAllOptions().thenAccept(options -> {
                localCache.clear();
                localCache.putAll(options);
                Thematic.LOGGER.debug("Loaded {} ability options from NBT", options.size());
            });
        }
    }

    public void setDefault(class_2960 id, DefaultOptions option) {
        // Update the scoreboard persistence and local cache
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.setDefault(id, option);
        }
        // The cache is written even without scoreboard persistence, so the value still overrides
        // every other source locally.
        localCache.put(id, option);
        markDirty();
    }

    public DefaultOptions getOptions(class_2960 abilityId) {
        // Before initialization only scoreboard data or empty defaults are returned. CSV is never
        // consulted.
        if (!initialized) {
            return getUninitializedFallback(abilityId);
        }

        // PRIORITY 1: Always check localCache FIRST - this contains runtime overrides
        DefaultOptions runtimeOverride = localCache.get(abilityId);
        if (runtimeOverride != null) {
            return runtimeOverride;
        }

        // PRIORITY 2: With Google Sheets enabled, check live persistence data
        if (Thematic.config.googleSheetsEnabled()) {
            // With Sheets enabled, this blocks the calling thread on persistence lookups for every
            // ability missing from the cache.
            DefaultOptions liveData = getLiveServerData(abilityId);
            if (liveData != null) {
                return liveData;
            }
        }

        // PRIORITY 3: Fall back to CSV defaults only if no live data exists
        try {
            // CSV defaults are keyed by path only, so the namespace of abilityId is ignored.
            return AbilityDefaultsManager.getInstance().getDefaultsWithFallback(abilityId.method_12832());
        } catch (Exception e) {
            Thematic.LOGGER.warn("Failed to get defaults for ability: " + abilityId, e);
            return new DefaultOptions.Builder().build();
        }
    }

    /**
     * Get live data from primary and scoreboard persistence (no CSV fallback).
     * Returns null if no live data exists.
     */
    private DefaultOptions getLiveServerData(class_2960 abilityId) {
        try {
            // Check primary persistence - NO CSV fallback here
            DefaultOptions primaryData = persistenceManager.getPrimaryPersistence().loadOption(abilityId).get();
            if (primaryData != null) {
                return primaryData;
            }
            
            // Check scoreboard persistence - NO CSV fallback here
            ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
            if (scoreboardPersistence == null) {
                return null;
            }
            
            // Consulted only when primary persistence has nothing for this id.
            DefaultOptions scoreboardData = scoreboardPersistence.loadOption(abilityId).get();
            if (scoreboardData != null) {
                return scoreboardData;
            }
            
            return null; // No live data exists
        } catch (Exception e) {
            Thematic.LOGGER.debug("No live server data found for ability: " + abilityId);
            return null;
        }
    }

    /**
     * Get fallback data when the component hasn't initialized yet.
     */
    private DefaultOptions getUninitializedFallback(class_2960 abilityId) {
        // Only scoreboard persistence is consulted before initialization
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            try {
                // Blocks the caller until the scoreboard lookup completes.
                DefaultOptions scoreboardData = scoreboardPersistence.loadOption(abilityId).get();
                if (scoreboardData != null) {
                    return scoreboardData;
                }
            } catch (Exception e) {
                Thematic.LOGGER.warn("Failed to load option from scoreboard persistence: " + abilityId, e);
            }
        }
        
        // No existing scoreboard data - return empty defaults
        return new DefaultOptions.Builder().build();
    }

    /**
     * Each setter rebuilds every field. A field added to DefaultOptions but not copied here falls
     * back to the builder default on every update.
     */
    public void setCooldown(class_2960 abilityId, int cooldown) {
        updateOption(abilityId, options -> 
            new DefaultOptions.Builder()
                .cooldown(cooldown)
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    public void setDuration(class_2960 abilityId, int duration) {
        updateOption(abilityId, options -> 
            new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(duration)
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    public void setDamage(class_2960 abilityId, double damage) {
        updateOption(abilityId, options -> 
            new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(damage)
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    public void setRange(class_2960 abilityId, double range) {
        updateOption(abilityId, options -> 
            new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(range)
                .disabled(options.disabled())
                .build());
    }

    public void setEnabled(class_2960 abilityId) {
        updateOption(abilityId, options -> 
            new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(false)
                .build());
    }

    public void setDisabled(class_2960 abilityId) {
        updateOption(abilityId, options -> 
            new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(true)
                .build());
    }

    /**
     * Generic method to update a single option field.
     */
    private void updateOption(class_2960 abilityId, Function<DefaultOptions, DefaultOptions> updater) {
        // Reads through the full priority chain, so unchanged fields keep their effective value.
        // The whole result is then pinned in the cache as an override.
        DefaultOptions currentOptions = getOptions(abilityId);
        DefaultOptions newOptions = updater.apply(currentOptions);

        // Update local cache immediately
        localCache.put(abilityId, newOptions);

        // Save to scoreboard persistence
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.saveOption(abilityId, newOptions);
        }

        // Save to persistence asynchronously
        persistenceManager.saveOption(abilityId, newOptions).thenAccept(success -> {
            if (!success) {
                Thematic.LOGGER.warn("Failed to save option to persistence: " + abilityId);
            }
        });

        // Pushes the change to clients.
        markDirty();
    }

    public void markDirty() {
        // Sync the component to clients
        ScoreboardComponents.ABILITY_VALUES.sync(this.provider);
    }

    /**
     * Export current ability options to a file in the config directory.
     */
    public void dumpAbilityOptionsToFile() throws IOException {
        StringBuilder content = new StringBuilder();

        Set<class_2960> allAbilityIds = AbilityRegistry.getAllIdentifiers();
        for (class_2960 abilityId : allAbilityIds) {
            DefaultOptions options = getOptions(abilityId);
            if (options == null) continue;

            content.append("// ").append(abilityId.toString()).append("\n");
            content.append("@Override\n");
            content.append("public DefaultOptions getDefaultData() {\n");
            content.append("    return new DefaultOptions.Builder()\n");

            // -1 means unset, so such fields are left out of the generated builder. The disabled
            // flag is never written.
            if (options.duration() != -1) {
                content.append("            .duration(").append(options.duration()).append(")\n");
            }
            if (options.cooldown() != -1) {
                content.append("            .cooldown(").append(options.cooldown()).append(")\n");
            }
            if (options.damage() != -1.0D) {
                // The D suffix makes the value read as a double literal in the generated Java
                // text.
                content.append("            .damage(").append(options.damage()).append("D)\n");
            }
            if (options.range() != -1.0D) {
                content.append("            .range(").append(options.range()).append("D)\n");
            }
            if (options.amplifier() != -1.0D) {
                content.append("            .amplifier(").append(options.amplifier()).append("D)\n");
            }

            content.append("            .build();\n");
            content.append("}\n\n");
        }

        // Write to file
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path outputFile = configDir.resolve("abilities_dump.txt");
        // Any existing dump file is overwritten.
        Files.writeString(outputFile, content.toString());
    }

    /**
     * Sets the amplifier of an ability.
     */
    public void setAmplifier(class_2960 abilityId, int amplifier) {
        updateOption(abilityId, options -> 
            new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .damage(options.damage())
                .amplifier(amplifier)
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    /**
     * Get the persistence manager for advanced usage.
     */
    public PersistenceManager getPersistenceManager() {
        return persistenceManager;
    }

    /**
     * Clears the local cache and reloads from persistence, or from CSV defaults
     * when Google Sheets is disabled.
     */
    public void reloadFromLiveData() {
        try {
            // Clear local cache
            localCache.clear();
            
            // With Google Sheets enabled, reload from persistence
            if (Thematic.config.googleSheetsEnabled()) {
                loadFromPersistence();
                Thematic.LOGGER.info("Reloaded ability data from live server sources");
            } else {
                // Otherwise reload the CSV defaults
                AbilityDefaultsManager.getInstance().initialize();
                Thematic.LOGGER.info("Reloaded CSV defaults - changes are live immediately");
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to reload live data", e);
            // Rethrown unchecked so callers see the failure.
            throw new RuntimeException("Failed to reload live data", e);
        }
    }
    
    /**
     * Legacy method name - use reloadFromLiveData() instead.
     */
    @Deprecated
    public void reloadCSVDefaults() {
        reloadFromLiveData();
    }

    /**
     * Start Google Sheets polling service for live updates.
     */
    private void startPollingService() {
        // The null check on pollingService keeps a second call from starting another service.
        if (server != null && pollingService == null && Thematic.config.googleSheetsEnabled()) {
            pollingService = new GoogleSheetsPollingService(this, server);
            pollingService.start();
        }
    }
    
    /**
     * Stop the polling service.
     */
    public void stopPollingService() {
        if (pollingService != null) {
            pollingService.stop();
            // Cleared so startPollingService can create a new one later.
            pollingService = null;
        }
    }
    
    /**
     * Check if the component is initialized and ready to serve values.
     */
    public boolean isInitialized() {
        return initialized;
    }
    
    /**
     * Shuts down the persistence manager.
     */
    public void shutdown() {
        // Does not stop the polling service. stopPollingService must be called separately.
        persistenceManager.shutdown();
    }
}
