// Stand-in for Minecraft's LootPool (class_55): rolls over weighted entries, built as loot table JSON.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class class_55 {
    public static class_56 method_347() {
        return new class_56();
    }

    public static class class_56 {
        private final JsonObject json = new JsonObject();
        private final JsonArray entries = new JsonArray();

        public class_56 method_352(class_5658 rolls) {
            this.json.add("rolls", rolls.toJson());
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            this.entries.add(entry.toJson());
            return this;
        }

        public JsonObject toJson() {
            this.json.add("entries", this.entries);
            return this.json;
        }
    }
}
