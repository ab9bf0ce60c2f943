/*
 * Adapts the GoogleSheetsService singleton to the ability-options storage contract. Every data
 * call first checks isAvailable, which needs the GoogleSheetsConfig singleton enabled and valid
 * and the service initialized. When unavailable, a call completes at once with an empty map, null
 * or false. When the service fails, the failure is logged and replaced by those same values. A
 * single load reads the whole sheet and picks one entry, and a delete writes an empty
 * DefaultOptions through saveOption.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.data.GoogleSheetsConfig;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;

public class GoogleSheetsPersistence implements AbilityDataPersistence {

    private final GoogleSheetsService sheetsService;
    private final GoogleSheetsConfig config;

    public GoogleSheetsPersistence() {
        this.sheetsService = GoogleSheetsService.getInstance();
        this.config = GoogleSheetsConfig.getInstance();
    }

    @Override
    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        // An unavailable backend reports no data instead of failing, which lets
        // PersistenceManager's empty-result check switch to the fallback.
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(new HashMap<>());
        }

        // exceptionally only swaps a failed read for an empty map, so callers cannot tell a read
        // error from a sheet with no options; a successful read passes through unchanged.
        return sheetsService.readAbilityOptions()
                .exceptionally(throwable -> {
                    Thematic.LOGGER.error("Failed to load options from Google Sheets", throwable);
                    return new HashMap<>();
                });
    }

    @Override
    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(false);
        }

        return sheetsService.writeAbilityOptions(options)
                .exceptionally(throwable -> {
                    Thematic.LOGGER.error("Failed to save options to Google Sheets", throwable);
                    return false;
                });
    }

    @Override
    public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
        if (!isAvailable()) {
            // null stands for "no option stored", the same as a missing map key below, and
            // PersistenceManager retries the fallback on it.
            return CompletableFuture.completedFuture(null);
        }

        // Load all options and return the specific one
        return loadAllOptions()
                .thenApply(allOptions -> allOptions.get(abilityId));
    }

    @Override
    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(false);
        }

        // Writes one ability's entry instead of rewriting the whole map as saveAllOptions does.
        return sheetsService.updateAbilityOption(abilityId, options)
                .exceptionally(throwable -> {
                    Thematic.LOGGER.error("Failed to save option to Google Sheets for ability: " + abilityId, throwable);
                    return false;
                });
    }

    @Override
    public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(false);
        }

        // For Google Sheets, we'll save an empty DefaultOptions to effectively delete it
        DefaultOptions emptyOptions = new DefaultOptions.Builder().build();
        // Goes through saveOption, so the availability check and error logging apply; the entry is
        // overwritten with whatever a bare Builder builds rather than removed.
        return saveOption(abilityId, emptyOptions);
    }

    @Override
    public CompletableFuture<Boolean> initialize() {
        // Only the enabled flag is checked here, not isValid, and a disabled backend never starts
        // the service.
        if (!config.isEnabled()) {
            Thematic.LOGGER.info("Google Sheets persistence is disabled");
            return CompletableFuture.completedFuture(false);
        }

        // The thenApply only logs, so if the service future fails, the returned future fails too
        // and PersistenceManager.initialize's allOf sees it.
        return sheetsService.initialize()
                .thenApply(success -> {
                    if (success) {
                        Thematic.LOGGER.info("Google Sheets persistence initialized successfully");
                    } else {
                        Thematic.LOGGER.warn("Google Sheets persistence initialization failed");
                    }
                    return success;
                });
    }

    @Override
    public void shutdown() {
        // Calls the shared service's shutdown whether or not initialize ever ran.
        sheetsService.shutdown();
        Thematic.LOGGER.info("Google Sheets persistence shutdown");
    }

    @Override
    public boolean isAvailable() {
        // All three conditions are checked on each call, so a service that is shut down later
        // stops being used at once.
        return config.isEnabled() && config.isValid() && sheetsService.isInitialized();
    }

    @Override
    public String getName() {
        return "Google Sheets";
    }

    @Override
    public int getPriority() {
        // PersistenceManager sorts by descending priority, so this backend is preferred as primary
        // over any backend with a lower value.
        return 100;
    }
}
