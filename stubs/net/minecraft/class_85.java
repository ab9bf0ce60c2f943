// Stand-in for Minecraft's LeafEntry (class_85): a weighted loot pool entry.
package net.minecraft;

import com.google.gson.JsonObject;

public abstract class class_85 extends class_79 {
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
        protected int weight = 1;

        public T method_437(int weight) {
            this.weight = weight;
            return this.method_16780();
        }

        protected JsonObject leafJson(String type) {
            JsonObject json = new JsonObject();
            json.addProperty("type", type);
            json.addProperty("weight", this.weight);
            return json;
        }
    }

    static final class Simple extends class_86<Simple> {
        private final String type;
        private final String name;

        Simple(String type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        protected Simple method_16780() {
            return this;
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = this.leafJson(this.type);
            if (this.name != null) json.addProperty("name", this.name);
            return json;
        }
    }
}
