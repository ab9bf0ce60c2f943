// Stand-in for Minecraft's LootTable (class_52): weighted item pools read from loot table JSON; yields nothing without entries.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads pools straight from loot table JSON and understands only item entries, set_count, and
 * numbers given as constants, min/max ranges or n/p counts. Conditions are never checked, and
 * other entry types such as tags or nested tables yield nothing, unlike Minecraft.
 */
public class class_52 {
    public static final class_52 field_948 = new class_52(List.of());
    private final List<JsonObject> pools;

    class_52(List<JsonObject> pools) {
        this.pools = pools;
    }

    public class_53 toBuilder() {
        class_53 builder = new class_53();
        builder.pools.addAll(this.pools);
        return builder;
    }

    static class_52 parse(JsonObject json) {
        List<JsonObject> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement pool : json.getAsJsonArray("pools")) {
                pools.add(pool.getAsJsonObject());
            }
        }
        return new class_52(pools);
    }

    public ObjectArrayList<class_1799> method_51878(class_8567 parameters) {
        ObjectArrayList<class_1799> loot = new ObjectArrayList<>();
        class_5819 random = parameters.method_51863().method_8409();
        float luck = parameters.method_51864();
        for (JsonObject pool : this.pools) {
            // Bonus rolls are floored before luck multiplies them, unlike Minecraft: bonus 0.5
            // with luck 2 gives 0 extra rolls here, not 1.
            int rolls = roll(pool.get("rolls"), random, 1) + (int) Math.floor(roll(pool.get("bonus_rolls"), random, 0) * luck);
            JsonArray entries = pool.has("entries") ? pool.getAsJsonArray("entries") : new JsonArray();
            for (int i = 0; i < rolls; i++) {
                JsonObject entry = pick(entries, random, luck);
                if (entry != null) {
                    class_1799 stack = create(entry, random);
                    if (!stack.method_7960()) {
                        loot.add(stack);
                    }
                }
            }
        }
        return loot;
    }

    private static JsonObject pick(JsonArray entries, class_5819 random, float luck) {
        int total = 0;
        int[] weights = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
            int quality = entry.has("quality") ? entry.get("quality").getAsInt() : 0;
            weights[i] = Math.max((int) Math.floor(weight + quality * luck), 0);
            total += weights[i];
        }
        if (total == 0) {
            return null;
        }
        int choice = random.method_43048(total);
        for (int i = 0; i < weights.length; i++) {
            choice -= weights[i];
            if (choice < 0) {
                return entries.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static class_1799 create(JsonObject entry, class_5819 random) {
        String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
        if (!type.endsWith("item") || !entry.has("name")) {
            return class_1799.field_8037;
        }
        class_2960 id = class_2960.method_12829(entry.get("name").getAsString());
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            return class_1799.field_8037;
        }
        class_1799 stack = new class_1799((class_1792) class_7923.field_41178.method_10223(id));
        if (entry.has("functions")) {
            for (JsonElement function : entry.getAsJsonArray("functions")) {
                JsonObject object = function.getAsJsonObject();
                String name = object.get("function").getAsString();
                if (name.endsWith("set_count")) {
                    stack.method_7939(roll(object.get("count"), random, 1));
                }
            }
        }
        return stack;
    }

    private static int roll(JsonElement value, class_5819 random, int fallback) {
        if (value == null) {
            return fallback;
        }
        if (value.isJsonPrimitive()) {
            // Constants are floored, so 2.7 gives 2, where Minecraft rounds to 3.
            return (int) Math.floor(value.getAsFloat());
        }
        JsonObject range = value.getAsJsonObject();
        if (range.has("n") && range.has("p")) {
            int n = range.get("n").getAsInt();
            float p = range.get("p").getAsFloat();
            int count = 0;
            for (int i = 0; i < n; i++) {
                if (random.method_43057() < p) {
                    count++;
                }
            }
            return count;
        }
        float min = range.has("min") ? range.get("min").getAsFloat() : 0.0F;
        float max = range.has("max") ? range.get("max").getAsFloat() : min;
        int low = Math.round(min);
        int high = Math.round(max);
        return high <= low ? low : low + random.method_43048(high - low + 1);
    }

    public static class class_53 {
        private final List<JsonObject> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            this.pools.add(pool.toJson());
            return this;
        }

        public class_52 method_338() {
            return new class_52(new ArrayList<>(this.pools));
        }
    }
}
