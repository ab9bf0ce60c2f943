/*
 * Keeps a map of named NBT elements for one vehicle entity and stores them as top-level keys of
 * the component tag. Each set or remove syncs the component to clients through the vehicle data
 * key.
 */
package bond.thematic.api.registries.data.vehicle;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2520;

public class VehicleDataComponent implements AutoSyncedComponent, ServerTickingComponent {
    private final AbstractVehicleEntity provider;

    /**
     * Insertion order is kept, so writeToNbt emits keys in the order they were first set.
     */
    private final LinkedHashMap<String, class_2520> data = new LinkedHashMap<>();


    public VehicleDataComponent(AbstractVehicleEntity provider) {
        this.provider = provider;
    }

    public void set(String key, class_2520 value) {
        data.put(key, value);
        EntityComponents.VEHICLE_DATA.sync(provider);
    }

    public void remove(String key) {
        data.remove(key);
        EntityComponents.VEHICLE_DATA.sync(provider);
    }

    /**
     * Returns the stored element, or an int tag of -1 when the key is absent.
     */
    public class_2520 get(String key) {
        // A stored int of -1 reads the same as an absent key.
        return data.getOrDefault(key, class_2497.method_23247(-1));
    }



    @Override
    public void serverTick() {

    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Clearing first drops keys missing from the incoming tag, so the map mirrors it exactly.
        data.clear();
        for (String key : tag.method_10541()) {
            class_2520 element = tag.method_10580(key);
            data.put(key, element);
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // Every key sits at the tag's top level, which is why readFromNbt reads all of them back
        // as data.
        for (Map.Entry<String, class_2520> entry : data.entrySet()) {
            tag.method_10566(entry.getKey(), entry.getValue());
        }
    }
}
