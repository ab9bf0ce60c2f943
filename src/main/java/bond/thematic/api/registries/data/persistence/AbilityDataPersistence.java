/*
 * Declares an asynchronous storage contract for per-ability DefaultOptions keyed by class_2960 id.
 * It covers bulk and single load, save and delete, plus lifecycle calls and a name and a priority
 * that callers rank backends by.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;

public interface AbilityDataPersistence {
    CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions();

    CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options);

    CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId);

    CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options);

    CompletableFuture<Boolean> deleteOption(class_2960 abilityId);

    CompletableFuture<Boolean> initialize();

    void shutdown();

    boolean isAvailable();

    String getName();

    int getPriority();
}
