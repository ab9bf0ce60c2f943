/*
 * Draws the Jedi holocron block entity through GeckoLib, using a DefaultedBlockGeoModel built from
 * the "thematic" / "jedi_holocron" identifier.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityJediHolocron;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class JediHolocronRenderer extends GeoBlockRenderer<BlockEntityJediHolocron> {

    public JediHolocronRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "jedi_holocron"))); }
}
