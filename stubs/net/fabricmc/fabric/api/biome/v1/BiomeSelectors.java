// Stand-in for Fabric API's BiomeSelectors: selectors are plain predicates; no biomes are generated.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> true;
    }
}
