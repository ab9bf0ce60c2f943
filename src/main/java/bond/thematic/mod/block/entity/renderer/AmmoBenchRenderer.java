/*
 * Draws the ammo bench block entity through GeckoLib, using a DefaultedBlockGeoModel built from
 * the "thematic" / "ammo_bench" identifier.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityAmmoBench;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class AmmoBenchRenderer extends GeoBlockRenderer<BlockEntityAmmoBench> {

    public AmmoBenchRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "ammo_bench"))); }
}
