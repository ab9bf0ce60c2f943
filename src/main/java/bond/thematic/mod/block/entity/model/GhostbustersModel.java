/*
 * Supplies the geo model for the ghostbusters block entity from the "thematic" namespace and
 * "ghostbusters" path under the "block" subtype.
 */
package bond.thematic.mod.block.entity.model;

import bond.thematic.mod.block.entity.BlockEntityGhostbusters;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class GhostbustersModel extends DefaultedBlockGeoModel<BlockEntityGhostbusters> {

    public GhostbustersModel() { super(class_2960.method_43902("thematic", "ghostbusters")); }

    @Override
    public class_1921 getRenderType(BlockEntityGhostbusters animatable, class_2960 texture) { return class_1921.method_23580(getTextureResource(animatable)); }

    @Override
    protected String subtype() { return "block"; }
}
