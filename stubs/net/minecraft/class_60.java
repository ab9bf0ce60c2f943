// Stand-in for Minecraft's LootManager (class_60): loot tables by id, read from data JSON.
package net.minecraft;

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
                loaded.put(entry.getKey(), class_52.parse(entry.getValue().getAsJsonObject()));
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
