/*
 * Holds per-ability option values in two in-memory maps keyed by ability ID: defaults and
 * overrides. An ability's effective options come from the default, with each override field that
 * is not -1 replacing the matching default field. The async load and save methods do their work
 * inside CompletableFuture.supplyAsync, so the maps are read and written off the caller's thread.
 * The concurrent maps let those tasks share state with the synchronous setters. writeToNbt and
 * readFromNbt move both maps to and from a compound tag as two lists, and the per-field setters
 * edit only the override layer.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * Persistence implementation for Thematic ability options.
 * Default and overridden options are kept in memory and can be serialized to and from NBT.
 */
public class ScoreboardPersistence implements AbilityDataPersistence {
    private final class_269 scoreboard;
    private final MinecraftServer server;
    /**
     * Base values per ability, changed only by setDefault, readFromNbt and deleteOption, and read
     * when resolving or merging.
     */
    private final Map<class_2960, DefaultOptions> defaultOptions = new ConcurrentHashMap<>();
    /**
     * Per-ability changes layered over the defaults. An entry may exist with no matching default,
     * and then it is returned as stored, without merging.
     */
    private final Map<class_2960, DefaultOptions> overriddenOptions = new ConcurrentHashMap<>();

    public ScoreboardPersistence(class_269 scoreboard, MinecraftServer server) {
        this.scoreboard = scoreboard;
        this.server = server;
    }

    /**
     * Loads all option data.
     * This combines default options with any overridden values.
     */
    @Override
    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        // No executor is passed, so this runs on the common fork-join pool. The returned map is
        // newly built, so adding or removing entries in it does not touch either stored map.
        return CompletableFuture.supplyAsync(() -> {
            Map<class_2960, DefaultOptions> allOptions = new HashMap<>();

            // Start with all defaults
            allOptions.putAll(defaultOptions);

            // Override with any values from the overridden options
            for (Map.Entry<class_2960, DefaultOptions> entry : overriddenOptions.entrySet()) {
                class_2960 id = entry.getKey();
                DefaultOptions overridden = entry.getValue();
                // Example: a default with cooldown 40 and duration 100 plus an override with
                // cooldown 20 and duration -1 resolves to cooldown 20 and duration 100.
                DefaultOptions defaultOption = defaultOptions.get(id);

                if (defaultOption != null) {
                    // Merge with default if there is one
                    allOptions.put(id, mergeOptions(defaultOption, overridden));
                } else {
                    // Or use overridden directly if no default
                    allOptions.put(id, overridden);
                }
            }

            return allOptions;
        });
    }

    /**
     * Save all ability options to persistence.
     */
    @Override
    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        // Replaces the whole override layer, so IDs missing from the given map lose their
        // overrides while defaults stay as they are. If putAll throws, for example on a null map,
        // the catch logs the error and the future completes with false after the clear has already
        // run.
        return CompletableFuture.supplyAsync(() -> {
            try {
                // Clear existing overrides
                overriddenOptions.clear();

                // Save the new options as overrides
                overriddenOptions.putAll(options);

                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error saving options to scoreboard persistence", e);
                return false;
            }
        });
    }

    /**
     * Load options for a specific ability.
     */
    @Override
    public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
        return CompletableFuture.supplyAsync(() -> {
            // Resolution order: an ID with neither layer gives null, an ID with one layer gives
            // that layer as stored, and an ID with both gives the field-by-field merge.
            DefaultOptions defaultOption = defaultOptions.get(abilityId);
            DefaultOptions overriddenOption = overriddenOptions.get(abilityId);

            if (defaultOption == null && overriddenOption == null) {
                return null;
            }

            if (overriddenOption == null) {
                return defaultOption;
            }

            if (defaultOption == null) {
                return overriddenOption;
            }

            // Merge with default
            return mergeOptions(defaultOption, overriddenOption);
        });
    }

    /**
     * Save options for a specific ability.
     */
    @Override
    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        // Stores the given options whole, replacing any earlier override rather than merging into
        // it. The future always completes with true.
        return CompletableFuture.supplyAsync(() -> {
            overriddenOptions.put(abilityId, options);
            return true;
        });
    }

    /**
     * Delete options for a specific ability.
     */
    @Override
    public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
        // Removes both layers, so afterwards loadOption yields null for this ID until a default or
        // override is set again.
        return CompletableFuture.supplyAsync(() -> {
            overriddenOptions.remove(abilityId);
            defaultOptions.remove(abilityId);
            return true;
        });
    }

    @Override
    public CompletableFuture<Boolean> initialize() {
        // State lives only in memory, so no setup is done and an already completed future is
        // returned.
        return CompletableFuture.completedFuture(true);
    }

    @Override
    public void shutdown() {
        // Nothing to release
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getName() {
        return "Scoreboard (NBT)";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    /**
     * Serializes ability options to NBT for storage in world data.
     *
     * @param tag The NBT compound to write to
     */
    public void writeToNbt(class_2487 tag) {
        // Write overridden options
        class_2499 overridesList = new class_2499();
        // Numeric fields equal to -1 are left out and Disabled is written only when true, so each
        // entry holds just the values that were set apart from its ID.
        for (Map.Entry<class_2960, DefaultOptions> entry : overriddenOptions.entrySet()) {
            class_2487 abilityTag = new class_2487();
            class_2960 abilityId = entry.getKey();
            DefaultOptions options = entry.getValue();

            // Store the ability ID
            abilityTag.method_10582("AbilityId", abilityId.toString());

            // Store all the option values
            if (options.cooldown() != -1) abilityTag.method_10569("Cooldown", options.cooldown());
            if (options.duration() != -1) abilityTag.method_10569("Duration", options.duration());
            if (options.range() != -1) abilityTag.method_10549("Range", options.range());
            if (options.damage() != -1) abilityTag.method_10549("Damage", options.damage());
            if (options.amplifier() != -1) abilityTag.method_10569("Amplifier", options.amplifier());
            if (options.disabled()) abilityTag.method_10556("Disabled", options.disabled());

            overridesList.add(abilityTag);
        }
        // Overrides go under OverriddenOptions and defaults under DefaultOptions. readFromNbt
        // reads back these same two keys.
        tag.method_10566("OverriddenOptions", overridesList);

        // Write default options (for fallbacks)
        class_2499 defaultsList = new class_2499();
        // Defaults are serialized with the same per-field rules as overrides, so both lists share
        // one entry layout that readOptionsFromNbt can parse.
        for (Map.Entry<class_2960, DefaultOptions> entry : defaultOptions.entrySet()) {
            class_2487 abilityTag = new class_2487();
            class_2960 abilityId = entry.getKey();
            DefaultOptions options = entry.getValue();

            abilityTag.method_10582("AbilityId", abilityId.toString());

            if (options.cooldown() != -1) abilityTag.method_10569("Cooldown", options.cooldown());
            if (options.duration() != -1) abilityTag.method_10569("Duration", options.duration());
            if (options.range() != -1) abilityTag.method_10549("Range", options.range());
            if (options.damage() != -1) abilityTag.method_10549("Damage", options.damage());
            if (options.amplifier() != -1) abilityTag.method_10569("Amplifier", options.amplifier());
            if (options.disabled()) abilityTag.method_10556("Disabled", options.disabled());

            defaultsList.add(abilityTag);
        }
        tag.method_10566("DefaultOptions", defaultsList);
    }

    /**
     * Deserializes ability options from NBT.
     *
     * @param tag The NBT compound to read from
     */
    public void readFromNbt(class_2487 tag) {
        // Clear existing data
        overriddenOptions.clear();
        // Both maps are cleared before reading, so loading replaces all held state instead of
        // adding to it.
        defaultOptions.clear();

        // Read overridden options
        class_2499 overridesList = tag.method_10554("OverriddenOptions", 10); // 10 = compound type
        for (int i = 0; i < overridesList.size(); i++) {
            class_2487 abilityTag = overridesList.method_10602(i);
            // Entries without AbilityId are skipped. If two entries share an ID, the later one in
            // the list wins because put overwrites.
            if (abilityTag.method_10545("AbilityId")) {
                class_2960 abilityId = new class_2960(abilityTag.method_10558("AbilityId"));
                DefaultOptions options = readOptionsFromNbt(abilityTag);
                overriddenOptions.put(abilityId, options);
            }
        }

        // Read default options
        class_2499 defaultsList = tag.method_10554("DefaultOptions", 10);
        // Defaults are read after overrides, but the order does not matter because the two lists
        // fill separate maps.
        for (int i = 0; i < defaultsList.size(); i++) {
            class_2487 abilityTag = defaultsList.method_10602(i);
            if (abilityTag.method_10545("AbilityId")) {
                class_2960 abilityId = new class_2960(abilityTag.method_10558("AbilityId"));
                DefaultOptions options = readOptionsFromNbt(abilityTag);
                defaultOptions.put(abilityId, options);
            }
        }
    }

    /**
     * Helper method to read option values from an NBT compound
     */
    private DefaultOptions readOptionsFromNbt(class_2487 abilityTag) {
        // A key that is absent leaves the builder's own starting value for that field, so an
        // omitted field comes back as whatever a fresh builder holds.
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        if (abilityTag.method_10545("Cooldown")) builder.cooldown(abilityTag.method_10550("Cooldown"));
        if (abilityTag.method_10545("Duration")) builder.duration(abilityTag.method_10550("Duration"));
        if (abilityTag.method_10545("Range")) builder.range(abilityTag.method_10574("Range"));
        if (abilityTag.method_10545("Damage")) builder.damage(abilityTag.method_10574("Damage"));
        if (abilityTag.method_10545("Amplifier")) builder.amplifier(abilityTag.method_10550("Amplifier"));
        if (abilityTag.method_10545("Disabled")) builder.disabled(abilityTag.method_10577("Disabled"));

        return builder.build();
    }

    /**
     * Helper method to merge two DefaultOptions objects
     */
    private DefaultOptions mergeOptions(DefaultOptions defaultOption, DefaultOptions overriddenOption) {
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Apply defaults first, then use any non-default values from the overridden option
        int cooldown = overriddenOption.cooldown() != -1 ? overriddenOption.cooldown() : defaultOption.cooldown();
        int duration = overriddenOption.duration() != -1 ? overriddenOption.duration() : defaultOption.duration();
        int amplifier = overriddenOption.amplifier() != -1 ? overriddenOption.amplifier() : defaultOption.amplifier();
        // Range and damage are doubles, compared against -1 the same way, so only an exact -1.0
        // counts as unset.
        double range = overriddenOption.range() != -1 ? overriddenOption.range() : defaultOption.range();
        double damage = overriddenOption.damage() != -1 ? overriddenOption.damage() : defaultOption.damage();
        // As a result, an override whose disabled is false re-enables an ability even when its
        // default is disabled.
        boolean disabled = overriddenOption.disabled(); // Always taken from the overridden option

        return builder
                .cooldown(cooldown)
                .duration(duration)
                .range(range)
                .damage(damage)
                .amplifier(amplifier)
                .disabled(disabled)
                .build();
    }

    /**
     * Replaces any earlier default for this ID. Existing overrides still take precedence field by
     * field when the ability is loaded.
     */
    public void setDefault(class_2960 identifier, DefaultOptions options) {
        defaultOptions.put(identifier, options);
    }

    /**
     * Synchronous counterpart of saveOption: the override is stored whole, with no merging and no
     * future.
     */
    public void setOverride(class_2960 identifier, DefaultOptions options) {
        overriddenOptions.put(identifier, options);
    }

    public void setCooldown(class_2960 abilityId, int cooldown) {
        // When no override exists, computeIfAbsent first stores a freshly built entry, and the put
        // below then replaces it with the rebuilt copy. The default map is not read, so unset
        // fields stay unset rather than being filled from it.
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> new DefaultOptions.Builder().build());
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Copy all other values, changing only the cooldown
        builder.cooldown(cooldown);
        builder.duration(overriddenOption.duration());
        builder.amplifier(overriddenOption.amplifier());
        builder.damage(overriddenOption.damage());
        builder.range(overriddenOption.range());
        builder.disabled(overriddenOption.disabled());

        overriddenOptions.put(abilityId, builder.build());
    }

    /**
     * Same copy-and-replace pattern as setCooldown, keeping the other override fields as they were
     * and replacing only duration.
     */
    public void setDuration(class_2960 abilityId, int duration) {
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> new DefaultOptions.Builder().build());
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Copy all other values, changing only the duration
        builder.cooldown(overriddenOption.cooldown());
        builder.duration(duration);
        builder.damage(overriddenOption.damage());
        builder.amplifier(overriddenOption.amplifier());
        builder.range(overriddenOption.range());
        builder.disabled(overriddenOption.disabled());

        overriddenOptions.put(abilityId, builder.build());
    }

    /**
     * Only the override is changed. The default damage still applies wherever this override's
     * damage is -1 on the merge path, which cannot happen after this call unless damage itself is
     * -1.
     */
    public void setDamage(class_2960 abilityId, double damage) {
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> new DefaultOptions.Builder().build());
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Copy all other values, changing only the damage
        builder.cooldown(overriddenOption.cooldown());
        builder.duration(overriddenOption.duration());
        builder.amplifier(overriddenOption.amplifier());
        builder.damage(damage);
        builder.range(overriddenOption.range());
        builder.disabled(overriddenOption.disabled());

        overriddenOptions.put(abilityId, builder.build());
    }

    /**
     * Passing -1 here stores an unset range, so a later merge falls back to the default range.
     */
    public void setRange(class_2960 abilityId, double range) {
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> new DefaultOptions.Builder().build());
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Copy all other values, changing only the range
        builder.cooldown(overriddenOption.cooldown());
        builder.duration(overriddenOption.duration());
        builder.damage(overriddenOption.damage());
        builder.amplifier(overriddenOption.amplifier());
        builder.range(range);
        builder.disabled(overriddenOption.disabled());

        overriddenOptions.put(abilityId, builder.build());
    }

    /**
     * Same copy-and-replace pattern as the other setters. Only amplifier changes in the stored
     * override.
     */
    public void setAmplifier(class_2960 abilityId, int amplifier) {
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> new DefaultOptions.Builder().build());
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Copy all other values, changing only the amplifier
        builder.cooldown(overriddenOption.cooldown());
        builder.duration(overriddenOption.duration());
        builder.damage(overriddenOption.damage());
        builder.amplifier(amplifier);
        builder.range(overriddenOption.range());
        builder.disabled(overriddenOption.disabled());

        overriddenOptions.put(abilityId, builder.build());
    }

    /**
     * Writes disabled false into the override. Since merging takes disabled only from the
     * override, this enables the ability even when its default is disabled.
     */
    public void setEnabled(class_2960 abilityId) {
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> new DefaultOptions.Builder().build());
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Copy all other values, changing only the disabled state
        builder.cooldown(overriddenOption.cooldown());
        builder.duration(overriddenOption.duration());
        builder.damage(overriddenOption.damage());
        builder.amplifier(overriddenOption.amplifier());
        builder.range(overriddenOption.range());
        builder.disabled(false);

        overriddenOptions.put(abilityId, builder.build());
    }

    /**
     * Counterpart of setEnabled: once this override exists, merged results report disabled
     * whatever the default holds.
     */
    public void setDisabled(class_2960 abilityId) {
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> new DefaultOptions.Builder().build());
        DefaultOptions.Builder builder = new DefaultOptions.Builder();

        // Copy all other values, changing only the disabled state
        builder.cooldown(overriddenOption.cooldown());
        builder.duration(overriddenOption.duration());
        builder.damage(overriddenOption.damage());
        builder.amplifier(overriddenOption.amplifier());
        builder.range(overriddenOption.range());
        builder.disabled(true);

        overriddenOptions.put(abilityId, builder.build());
    }
}
