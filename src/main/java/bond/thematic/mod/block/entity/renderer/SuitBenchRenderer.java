/*
 * Draws the suit bench block entity through GeckoLib, using a DefaultedBlockGeoModel built from
 * the "thematic" / "suit_bench" identifier.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntitySuitBench;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SuitBenchRenderer extends GeoBlockRenderer<BlockEntitySuitBench> {

    public SuitBenchRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "suit_bench"))); }
}
