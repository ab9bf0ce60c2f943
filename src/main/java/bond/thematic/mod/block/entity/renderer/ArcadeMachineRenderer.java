/*
 * Draws the arcade machine block entity through GeckoLib, using a DefaultedBlockGeoModel built
 * from the "thematic" / "arcade_machine" identifier.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityArcadeMachine;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ArcadeMachineRenderer extends GeoBlockRenderer<BlockEntityArcadeMachine> {

    public ArcadeMachineRenderer() { super(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "arcade_machine"))); }
}
