/*
 * Keeps a per-entity map from string keys to NBT values for ability state, and ships it to clients
 * through the component's automatic sync. set and remove update syncedData, record the change in
 * dirtyData and usually call sync. writeToNbt then serializes either the dirty entries or the
 * whole map, and readFromNbt merges the result into the reader's syncedData. Removals cannot be
 * sent as entries, so they raise fullResetRequired, which makes the next write carry a marker
 * telling the reader to clear everything before merging. On the server, get and ensureInitialized
 * fill in missing per-ability keys for the entity's current armor.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_2481;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2520;

import org.slf4j.Logger;

public class AbilityDataComponent implements AutoSyncedComponent {

    private static final Logger LOGGER = Thematic.LOGGER;

    private final class_1309 livingEntity;
    /**
     * Current values; insertion order is kept, so full writes emit keys in the order they were
     * first set.
     */
    private final LinkedHashMap<String, class_2520> syncedData = new LinkedHashMap<>();
    /**
     * Changes not yet written; a null value records a removal and is skipped when writing, so
     * removals reach readers only through the full-reset path.
     */
    private final LinkedHashMap<String, class_2520> dirtyData = new LinkedHashMap<>();

    private boolean fullResetRequired = false;

    public AbilityDataComponent(class_1309 livingEntity) {
        this.livingEntity = livingEntity;
        LOGGER.debug("[AbilityDataComponent] CREATED for entity: {} (Server: {})",
                getEntityName(),
                !livingEntity.method_37908().field_9236);
    }

    private String getEntityName() {
        // Guarded because the constructor logs this while the entity may not yet report a name;
        // any exception yields a placeholder instead of failing component creation.
        try {
            return livingEntity.method_5477() != null ? livingEntity.method_5477().getString() : "Unknown";
        } catch (Exception e) {
            return "InitializingEntity";
        }
    }

    public void set(String key, class_2520 value) {
        set(key, value, true);
    }

    /**
     * With syncImmediately false the change is only recorded in both maps; reset and
     * ensureInitialized pass false for each key and then sync once.
     */
    public void set(String key, class_2520 value, boolean syncImmediately) {
        if (key == null) {
            LOGGER.warn("[AbilityDataComponent] Attempted to set null key! Entity: {} Value: {}",
                    getEntityName(), value);
            return;
        }

        class_2520 currentValue = syncedData.get(key);
        // Unchanged values neither mark the key dirty nor trigger a sync; a null value for an
        // absent key also returns here and does nothing.
        if (Objects.equals(currentValue, value)) {
            return;
        }

        final boolean isFirstTime = !syncedData.containsKey(key);

        syncedData.put(key, value);
        dirtyData.put(key, value);

        if (isFirstTime) {
            LOGGER.debug("[AbilityDataComponent] INIT: {} = {} for {}", key, value, getEntityName());
        }

        if (syncImmediately) {
            EntityComponents.ABILITY_DATA.sync(this.livingEntity);
        }
    }

    public void sync() {
        EntityComponents.ABILITY_DATA.sync(this.livingEntity);
    }

    public void remove(String key) {
        if (key == null) return;
        this.syncedData.remove(key);
        // The null entry is never serialized; the full-reset flag is what drops the key on
        // readers, because they clear their map and rebuild it from the full write.
        this.dirtyData.put(key, null);
        this.fullResetRequired = true;
        EntityComponents.ABILITY_DATA.sync(this.livingEntity);
    }

    public class_2520 get(String key) {
        if (key == null) return null;
        class_2520 value = this.syncedData.get(key);
        // Only initialize on the server to avoid clearing client data during deserialization
        if (value == null && !livingEntity.method_37908().field_9236) {
            // Only the four per-ability suffix keys are filled in, so any other missing key still
            // returns null afterwards.
            ensureInitialized();
            value = this.syncedData.get(key);
        }
        return value;
    }

        /**
         * Written as an extra boolean key next to the data; readFromNbt checks for it and skips it
         * while merging.
         */
        static final String FULL_RESET_MARKER = "__THEMATIC_FULL_RESET__";

    @Override
    public void readFromNbt(class_2487 tag) {
        // Clearing before the merge lets a full write replace the reader's map; without the
        // marker, incoming keys are merged and keys absent from the tag are kept.
        if (tag.method_10545(FULL_RESET_MARKER)) {
            LOGGER.debug("[AbilityDataComponent] FULL_RESET received for {} (Server: {})",
                    getEntityName(), !livingEntity.method_37908().field_9236);
            this.syncedData.clear();
            this.dirtyData.clear();
        }

        for (String key : tag.method_10541()) {
            if (FULL_RESET_MARKER.equals(key)) continue;

            class_2520 element = tag.method_10580(key);
            if (element == null) {
                // A null element is treated as an explicit removal of the key.
                this.syncedData.remove(key);


                LOGGER.debug("Removed key '{}' on client based on null from server for entity: {}", key, getEntityName());
            } else {
                // Otherwise, store/update the value.
                this.syncedData.put(key, element);
            }
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // Captured before the flag is cleared below, because the choice between full and
        // incremental output still depends on it.
        boolean wasFullReset = fullResetRequired;

        if (fullResetRequired) {
            tag.method_10556(FULL_RESET_MARKER, true);
            LOGGER.debug("[AbilityDataComponent] WRITE_TO_NBT: Including FULL_RESET flag for {}", getEntityName());
            fullResetRequired = false;
        }

        // An empty dirty map also leads to a full write, e.g. a sync with nothing pending sends
        // every key; with dirty keys A and B and no reset, only A and B are written.
        if (wasFullReset || this.dirtyData.isEmpty()) {
            for (Map.Entry<String, class_2520> entry : this.syncedData.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    tag.method_10566(entry.getKey(), entry.getValue());
                }
            }
        } else {
            for (Map.Entry<String, class_2520> entry : this.dirtyData.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    tag.method_10566(entry.getKey(), entry.getValue());
                }
            }
        }

        LOGGER.debug("[AbilityDataComponent] WRITE_TO_NBT: Wrote {} keys {} for {}",
                tag.method_10546(), wasFullReset ? "[FULL_RESET]" : "[INCREMENTAL]", getEntityName());
        // Each change is sent once; a later write with no new changes sends the full map again.
        this.dirtyData.clear();
    }

    /**
     * Discards all state, including unwritten changes, then recreates the four default keys for
     * abilities that reset on equip. Without fullReset only those keys are dirty, so readers keep
     * any other keys they already hold.
     */
    public void reset(ThematicArmor armor, boolean fullReset) {
        int previousSyncedCount = this.syncedData.size();

        this.syncedData.clear();
        this.dirtyData.clear();

        if (fullReset) {
            this.fullResetRequired = true;
            LOGGER.debug("[AbilityDataComponent] FULL_RESET requested for {} - clients will delete and rebuild data maps.", getEntityName());
        }

        int abilitiesReset = 0;
        if (armor != null) {
            for (ThematicAbility ability : armor.getAbilities()) {
                if (ability != null && ability.resetOnEquip()) {
                    String id = ability.getId();
                    // Reset cooldown (int) and active/toggle/held flags (bool)
                    this.set(id + "Cooldown", class_2497.method_23247(0), false);
                    this.set(id + "IsActive", class_2481.method_23234(false), false);
                    this.set(id + "_toggle", class_2481.method_23234(false), false);
                    this.set(id + "HeldDown", class_2481.method_23234(false), false);
                    abilitiesReset++;
                }
            }
        }

        LOGGER.debug("[AbilityDataComponent] RESET ({}): Cleared {} entries. Reset {} abilities for {} (Server: {})",
                fullReset ? "FULL" : "NORMAL",
                previousSyncedCount, abilitiesReset, getEntityName(), !livingEntity.method_37908().field_9236);

        if (!livingEntity.method_37908().field_9236) {
            EntityComponents.ABILITY_DATA.sync(this.livingEntity);
        }
    }


    /**
     * Adds only absent keys, so existing values are never overwritten, and does nothing when the
     * entity has no armor. A single sync is sent, and only if at least one key was added.
     */
    public void ensureInitialized() {
        ThematicArmor armor = ThematicHelper.getArmor(livingEntity);
        if (armor == null) return;

        int initializedCount = 0;
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability == null || ability.getId() == null) continue;
            String id = ability.getId();

            // Initialize only the keys that are still missing
            if (!this.syncedData.containsKey(id + "HeldDown")) {
                this.set(id + "HeldDown", class_2481.method_23234(false), false);
                initializedCount++;
            }
            if (!this.syncedData.containsKey(id + "Cooldown")) {
                this.set(id + "Cooldown", class_2497.method_23247(0), false);
                initializedCount++;
            }
            if (!this.syncedData.containsKey(id + "IsActive")) {
                this.set(id + "IsActive", class_2481.method_23234(false), false);
                initializedCount++;
            }
            if (!this.syncedData.containsKey(id + "_toggle")) {
                this.set(id + "_toggle", class_2481.method_23234(false), false);
                initializedCount++;
            }
        }

        if (initializedCount > 0) {
            LOGGER.debug("[AbilityDataComponent] ENSURE_INITIALIZED: Added {} missing entries for {}", initializedCount, getEntityName());
            sync();
        }
    }

    public void reset() {
        reset(ThematicHelper.getArmor(livingEntity), false);
    }

    public void reset(ThematicArmor armor) {
        reset(armor, false);
    }
}
