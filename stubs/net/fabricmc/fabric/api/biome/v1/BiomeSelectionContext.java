// Stand-in for Fabric API's BiomeSelectionContext: what a biome selector is asked about (nothing here).
package net.fabricmc.fabric.api.biome.v1;

public interface BiomeSelectionContext {
}
