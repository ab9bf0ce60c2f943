// Stand-in for Minecraft's LootPoolEntry (class_79): an entry of a loot pool, built as loot table JSON.
package net.minecraft;

import com.google.gson.JsonObject;

public abstract class class_79 {
    public abstract static class class_80<T extends class_80<T>> {
        protected abstract T method_16780();

        public abstract JsonObject toJson();
    }
}
