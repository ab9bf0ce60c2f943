// Stand-in for PointBlank's ItemRegistry: PointBlank's items by name.
package com.vicmatskiv.pointblank.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1792;

public final class ItemRegistry {
    public static final ItemRegistry ITEMS = new ItemRegistry();

    private final Map<String, Supplier<? extends class_1792>> itemsByName = new LinkedHashMap<>();

    private ItemRegistry() {
    }

    public <I extends class_1792> Supplier<I> register(String name, Supplier<I> supplier) {
        this.itemsByName.put(name, supplier);
        return supplier;
    }

    public Map<String, Supplier<? extends class_1792>> getItemsByName() {
        return Collections.unmodifiableMap(this.itemsByName);
    }
}
