/*
 * Coordinates several ability-option backends. A ScoreboardPersistence is always registered as the
 * fallback, a GoogleSheetsPersistence is added when the mod config enables it, and the list is
 * sorted by descending priority. initialize must run first: it starts every backend, then picks
 * the first available one as primary, or else the fallback. Reads go to the primary and switch to
 * the fallback when the primary is unavailable or returns empty or null. Saves and deletes fan out
 * to every available backend and report true if any succeeded. The two sync methods copy whole
 * maps between primary and fallback, and shutdown clears all state.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public class PersistenceManager {
    /**
     * Sorted by descending getPriority after construction, so list order is preference order when
     * the primary is chosen.
     */
    private final List<AbilityDataPersistence> persistenceImpls;
    /**
     * Stays null until initialize completes; the read and sync methods dereference it, so they
     * throw a NullPointerException if called earlier.
     */
    private AbilityDataPersistence primaryPersistence;
    /**
     * The scoreboard object, which is also in persistenceImpls, so saves and deletes reach it
     * through the list, not through this field.
     */
    private AbilityDataPersistence fallbackPersistence;

    public PersistenceManager(class_269 scoreboard, MinecraftServer server) {
        this.persistenceImpls = new ArrayList<>();

        // Always add scoreboard persistence as fallback
        ScoreboardPersistence scoreboardPersistence = new ScoreboardPersistence(scoreboard, server);
        persistenceImpls.add(scoreboardPersistence);

        // Add Google Sheets persistence if enabled
        if (Thematic.config.googleSheetsEnabled()) {
            // Created only when the global flag is set; GoogleSheetsPersistence still checks its
            // own config again in initialize and isAvailable.
            GoogleSheetsPersistence googleSheetsPersistence = new GoogleSheetsPersistence();
            persistenceImpls.add(googleSheetsPersistence);
        }

        // Sort by priority (highest first)
        persistenceImpls.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));

        // Set fallback to scoreboard
        this.fallbackPersistence = scoreboardPersistence;
    }

    public CompletableFuture<Boolean> initialize() {
        // allOf waits for every backend's initialize; if any of those futures fails, the thenApply
        // is skipped, primaryPersistence stays null and the returned future fails.
        return CompletableFuture.allOf(
                persistenceImpls.stream()
                        .map(AbilityDataPersistence::initialize)
                        .toArray(CompletableFuture[]::new)
        ).thenApply(v -> {
            // Set primary persistence to the highest priority available one
            this.primaryPersistence = persistenceImpls.stream()
                    .filter(AbilityDataPersistence::isAvailable)
                    .findFirst()
                    .orElse(fallbackPersistence);

            Thematic.LOGGER.info("Primary persistence: {}", primaryPersistence.getName());
            // Compared by reference: when no backend is available, orElse hands back the fallback
            // object itself, as does a scoreboard entry found first in the list.
            if (primaryPersistence != fallbackPersistence) {
                Thematic.LOGGER.info("Fallback persistence: {}", fallbackPersistence.getName());
            }

            // Always true once reached; this future signals that a primary was chosen, not that
            // every backend started.
            return true;
        });
    }

    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        // Availability is rechecked on each call, so a primary that drops out after initialize is
        // bypassed.
        if (primaryPersistence.isAvailable()) {
            return primaryPersistence.loadAllOptions()
                    .thenCompose(options -> {
                        // If primary persistence returns empty and we have a fallback, try fallback
                        if (options.isEmpty() && primaryPersistence != fallbackPersistence) {
                            // GoogleSheetsPersistence also returns an empty map when a read fails,
                            // so read errors take this branch too.
                            Thematic.LOGGER.debug("Primary persistence returned empty, trying fallback");
                            return fallbackPersistence.loadAllOptions();
                        }
                        return CompletableFuture.completedFuture(options);
                    });
        } else {
            Thematic.LOGGER.warn("Primary persistence not available, using fallback");
            return fallbackPersistence.loadAllOptions();
        }
    }

    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        List<CompletableFuture<Boolean>> saveFutures = new ArrayList<>();

        // Save to all available persistence implementations
        for (AbilityDataPersistence persistence : persistenceImpls) {
            // Each available backend is written independently, so one failing does not stop writes
            // to the others.
            if (persistence.isAvailable()) {
                // If the backend's future fails, this thenApply is skipped and the failure reaches
                // allOf below, which then fails the whole result.
                CompletableFuture<Boolean> future = persistence.saveAllOptions(options)
                        .thenApply(success -> {
                            if (success) {
                                Thematic.LOGGER.debug("Saved to {}", persistence.getName());
                            } else {
                                Thematic.LOGGER.warn("Failed to save to {}", persistence.getName());
                            }
                            return success;
                        });
                saveFutures.add(future);
            }
        }

        // This happens, for example, after shutdown has cleared the list.
        if (saveFutures.isEmpty()) {
            Thematic.LOGGER.error("No persistence implementations available for saving");
            return CompletableFuture.completedFuture(false);
        }

        // Return true if at least one save was successful
        return CompletableFuture.allOf(saveFutures.toArray(new CompletableFuture[0]))
                .thenApply(v -> saveFutures.stream().anyMatch(f -> {
                    // Runs only after allOf completed normally, so get() does not block; a null
                    // result fails unboxing inside the try and counts as false. Example: results
                    // [false, true] give true, while [false, false] give false.
                    try {
                        return f.get();
                    } catch (Exception e) {
                        return false;
                    }
                }));
    }

    public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
        // A null from the primary is treated as not found and retried on the fallback.
        if (primaryPersistence.isAvailable()) {
            return primaryPersistence.loadOption(abilityId)
                    .thenCompose(option -> {
                        // If primary persistence returns null and we have a fallback, try fallback
                        if (option == null && primaryPersistence != fallbackPersistence) {
                            return fallbackPersistence.loadOption(abilityId);
                        }
                        return CompletableFuture.completedFuture(option);
                    });
        } else {
            return fallbackPersistence.loadOption(abilityId);
        }
    }

    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        List<CompletableFuture<Boolean>> saveFutures = new ArrayList<>();

        // Save to all available persistence implementations
        for (AbilityDataPersistence persistence : persistenceImpls) {
            if (persistence.isAvailable()) {
                // Unlike saveAllOptions, there is no per-backend logging here, so failures show
                // only in the combined result.
                saveFutures.add(persistence.saveOption(abilityId, options));
            }
        }

        if (saveFutures.isEmpty()) {
            // No backend was available, so nothing was written.
            return CompletableFuture.completedFuture(false);
        }

        // Return true if at least one save was successful
        return CompletableFuture.allOf(saveFutures.toArray(new CompletableFuture[0]))
                .thenApply(v -> saveFutures.stream().anyMatch(f -> {
                    try {
                        return f.get();
                    } catch (Exception e) {
                        return false;
                    }
                }));
    }

    public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
        List<CompletableFuture<Boolean>> deleteFutures = new ArrayList<>();

        // Delete from all available persistence implementations
        for (AbilityDataPersistence persistence : persistenceImpls) {
            if (persistence.isAvailable()) {
                // For Sheets this writes an empty options object rather than removing the entry;
                // other backends apply their own deleteOption.
                deleteFutures.add(persistence.deleteOption(abilityId));
            }
        }

        if (deleteFutures.isEmpty()) {
            return CompletableFuture.completedFuture(false);
        }

        // Return true if at least one delete was successful
        return CompletableFuture.allOf(deleteFutures.toArray(new CompletableFuture[0]))
                .thenApply(v -> deleteFutures.stream().anyMatch(f -> {
                    // Same handling as the saves: a null result or a stray exception counts as a
                    // failed delete.
                    try {
                        return f.get();
                    } catch (Exception e) {
                        return false;
                    }
                }));
    }

    // Sync data from primary to fallback
    public CompletableFuture<Boolean> syncToFallback() {
        // With a single backend acting as both primary and fallback there is nothing to copy, so
        // report success without touching it.
        if (primaryPersistence == fallbackPersistence) {
            return CompletableFuture.completedFuture(true);
        }

        return primaryPersistence.loadAllOptions()
                .thenCompose(options -> {
                    // An empty primary map skips the write entirely, so a failed Sheets read
                    // (which yields an empty map) never overwrites the fallback, and the call
                    // reports true.
                    if (!options.isEmpty()) {
                        Thematic.LOGGER.info("Syncing {} options from {} to {}",
                                options.size(), primaryPersistence.getName(), fallbackPersistence.getName());
                        // The result is the fallback's saveAllOptions outcome alone; this save
                        // bypasses the availability checks the manager's own saveAllOptions does.
                        return fallbackPersistence.saveAllOptions(options);
                    }
                    return CompletableFuture.completedFuture(true);
                });
    }

    // Sync data from fallback to primary
    public CompletableFuture<Boolean> syncFromFallback() {
        if (primaryPersistence == fallbackPersistence) {
            return CompletableFuture.completedFuture(true);
        }

        // Mirrors syncToFallback with the roles swapped; an empty fallback map likewise writes
        // nothing and reports true.
        return fallbackPersistence.loadAllOptions()
                .thenCompose(options -> {
                    if (!options.isEmpty()) {
                        Thematic.LOGGER.info("Syncing {} options from {} to {}",
                                options.size(), fallbackPersistence.getName(), primaryPersistence.getName());
                        // Writes straight to the primary even if it has become unavailable;
                        // GoogleSheetsPersistence then returns false without saving.
                        return primaryPersistence.saveAllOptions(options);
                    }
                    return CompletableFuture.completedFuture(true);
                });
    }

    // Get the scoreboard persistence
    public ScoreboardPersistence getScoreboardPersistence() {
        // Searches the list rather than returning fallbackPersistence, so after shutdown it yields
        // null.
        return persistenceImpls.stream()
                .filter(p -> p instanceof ScoreboardPersistence)
                .map(p -> (ScoreboardPersistence) p)
                .findFirst()
                .orElse(null);
    }

    public AbilityDataPersistence getPrimaryPersistence() {
        return primaryPersistence;
    }

    public AbilityDataPersistence getFallbackPersistence() {
        return fallbackPersistence;
    }

    public boolean isAnyAvailable() {
        // True if any registered backend passes its own isAvailable, regardless of which one is
        // primary.
        return persistenceImpls.stream().anyMatch(AbilityDataPersistence::isAvailable);
    }

    public Map<String, Boolean> getStatus() {
        // Keyed by display name, so two backends with the same name would keep only the later one
        // in sorted order.
        Map<String, Boolean> status = new HashMap<>();
        for (AbilityDataPersistence persistence : persistenceImpls) {
            status.put(persistence.getName(), persistence.isAvailable());
        }
        return status;
    }

    public void shutdown() {
        for (AbilityDataPersistence persistence : persistenceImpls) {
            // Each backend shuts down in its own try, so one throwing does not skip the rest.
            try {
                persistence.shutdown();
            } catch (Exception e) {
                Thematic.LOGGER.error("Error shutting down persistence: " + persistence.getName(), e);
            }
        }
        // Afterwards the list is empty and both roles are null; calling initialize again finds no
        // backend and no fallback, and its future fails when it logs the null primary's name.
        persistenceImpls.clear();
        primaryPersistence = null;
        fallbackPersistence = null;
    }
}
