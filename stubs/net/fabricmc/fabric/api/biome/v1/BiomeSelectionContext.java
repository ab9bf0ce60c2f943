// Stand-in for Fabric API's BiomeSelectionContext: what a biome selector is asked about (nothing here).
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_5321;

public interface BiomeSelectionContext {
    boolean validForStructure(class_5321<?> key);
}
