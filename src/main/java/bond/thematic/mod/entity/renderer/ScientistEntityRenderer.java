/*
 * Renders a ScientistEntity through GeckoLib with a ScientistEntityModel built from the given
 * model name, applying one scale to both height and width, e.g. 0.5 draws it at half size.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.ScientistEntity;
import bond.thematic.mod.entity.model.ScientistEntityModel;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** GeckoLib renderer for `ScientistEntity`, using the named model at the
 *  given scale.
 */
public class ScientistEntityRenderer extends GeoEntityRenderer<ScientistEntity> {

    public ScientistEntityRenderer(class_5617.class_5618 renderManager, String cloneModel, float cloneScale) {
        super(renderManager, new ScientistEntityModel(cloneModel));
        this.scaleHeight = cloneScale;
        this.scaleWidth  = cloneScale;
    }
}
