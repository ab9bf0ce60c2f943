/*
 * Draws the gadget bench block entity through GeckoLib, using a DefaultedBlockGeoModel built from
 * the "thematic" / "gadget_bench" identifier.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityGadgetBench;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GadgetBenchRenderer extends GeoBlockRenderer<BlockEntityGadgetBench> {

    public GadgetBenchRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "gadget_bench"))); }
}
