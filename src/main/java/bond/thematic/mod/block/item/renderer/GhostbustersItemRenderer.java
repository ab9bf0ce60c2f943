/*
 * Draws the Ghostbusters block item through GeckoLib, using a DefaultedBlockGeoModel built from
 * the "thematic" / "ghostbusters" identifier.
 */
package bond.thematic.mod.block.item.renderer;

import bond.thematic.mod.block.item.BlockItemGhostbusters;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class GhostbustersItemRenderer extends GeoItemRenderer<BlockItemGhostbusters> {

    public GhostbustersItemRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "ghostbusters"))); }
}
