package bond.thematic.mod.entity.renderer;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.mod.entity.model.HumanLikeModel;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Generic GeckoLib renderer for human-shaped NPCs, using the named model
 *  at the given scale.
 */
public class HumanLikeRenderer extends GeoEntityRenderer<AbstractBaseHumanEntity> {

    /**
     * name picks the HumanLikeModel; the same scale is used for height and width, so the model
     * keeps its proportions.
     */
    public HumanLikeRenderer(class_5617.class_5618 renderManager, String name, float scale) {
        super(renderManager, new HumanLikeModel(name));
        this.scaleHeight = scale;
        this.scaleWidth = scale;
    }
}
