// Stand-in for Fabric API's ColorProviderRegistry: stores the colour provider of each block or item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

public final class ColorProviderRegistry<T, Provider> {
    public static final ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistry<>();
    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>();
    private final Map<T, Provider> providers = new IdentityHashMap<>();

    private ColorProviderRegistry() {
    }

    @SafeVarargs
    public final void register(Provider provider, T... objects) {
        for (T object : objects) {
            // Kept only in this map; Fabric API also hands it to the game's block or item colours.
            providers.put(object, provider);
        }
    }

    public Provider get(T object) {
        return providers.get(object);
    }
}
