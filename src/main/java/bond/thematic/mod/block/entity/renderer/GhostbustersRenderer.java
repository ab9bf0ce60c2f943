/*
 * Renders the ghostbusters block entity through the geo block renderer, and each renderer instance
 * builds its own GhostbustersModel.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityGhostbusters;
import bond.thematic.mod.block.entity.model.GhostbustersModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GhostbustersRenderer extends GeoBlockRenderer<BlockEntityGhostbusters> {

    public GhostbustersRenderer() { super(new GhostbustersModel()); }
}
