/*
 * Draws the Sith holocron block entity through GeckoLib, using a DefaultedBlockGeoModel built from
 * the "thematic" / "sith_holocron" identifier.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntitySithHolocron;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SithHolocronRenderer extends GeoBlockRenderer<BlockEntitySithHolocron> {

    public SithHolocronRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "sith_holocron"))); }
}
