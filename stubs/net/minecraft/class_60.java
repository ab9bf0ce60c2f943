// Stand-in for Minecraft's LootManager (class_60): loot tables by id, read from data JSON.
package net.minecraft;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;

import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_60 {
    private static final Logger LOGGER = LoggerFactory.getLogger("LootManager");
    private Map<class_2960, class_52> tables = new HashMap<>();

    public void load(Map<class_2960, JsonElement> map) {
        Map<class_2960, class_52> loaded = new HashMap<>();
        for (Map.Entry<class_2960, JsonElement> entry : map.entrySet()) {
            try {
                class_52.class_53 builder = class_52.parse(entry.getValue().getAsJsonObject()).toBuilder();
                // Gives null as the resource manager and picks the source by namespace, while
                // Fabric passes the manager and judges the source by the supplying pack.
                LootTableEvents.MODIFY.invoker().modifyLootTable(null, this, entry.getKey(), builder,
                        entry.getKey().method_12836().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.DATA_PACK);
                loaded.put(entry.getKey(), builder.method_338());
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse loot table {}", entry.getKey(), e);
            }
        }
        this.tables = loaded;
    }

    public class_52 getLootTable(class_2960 id) {
        return this.tables.getOrDefault(id, class_52.field_948);
    }
}
