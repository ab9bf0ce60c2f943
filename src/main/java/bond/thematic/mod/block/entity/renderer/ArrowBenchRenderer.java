/*
 * Draws the arrow bench block entity through GeckoLib, using a DefaultedBlockGeoModel built from
 * the "thematic" / "arrow_bench" identifier.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityArrowBench;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ArrowBenchRenderer extends GeoBlockRenderer<BlockEntityArrowBench> {

    public ArrowBenchRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "arrow_bench"))); }
}
