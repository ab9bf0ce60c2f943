/*
 * Key-value store of tag elements attached to a living entity, synced to clients from the side
 * where method_8608 is false, and only when a value actually changes.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2520;

public class PersistentDataComponent implements AutoSyncedComponent {
    private final class_1309 provider;
    private class_2487 data = new class_2487();

    public PersistentDataComponent(class_1309 provider) {
        this.provider = provider;
    }

    public class_2520 get(String key) {
        // An absent key gives null, not a default element.
        return data.method_10545(key) ? data.method_10580(key) : null;
    }

    public void set(String key, class_2520 value) {
        // A null key or value, or a value equal to the stored one, returns early with no write and
        // no sync; no method here removes a key.
        if (key == null || value == null || value.equals(data.method_10580(key))) return;
        data.method_10566(key, value);
        if (!provider.method_37908().method_8608()) {
            EntityComponents.PERSISTENT_DATA_COMPONENT.sync(provider);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // The compound from method_10562 on "Data" replaces the whole map, so keys missing from
        // the tag are dropped.
        this.data = tag.method_10562("Data").method_10553();
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10566("Data", data.method_10553());
    }
}
