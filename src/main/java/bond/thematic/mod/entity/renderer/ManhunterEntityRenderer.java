/*
 * Renders the Manhunter through GeckoLib with its own model, setting both height and width scale
 * to 1.1 so it draws a tenth larger than the model's size.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.ManhunterEntity;
import bond.thematic.mod.entity.model.ManhunterModel;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** GeckoLib renderer for the `ManhunterEntity`. Slightly scaled up.
 */
public class ManhunterEntityRenderer extends GeoEntityRenderer<ManhunterEntity> {

    public ManhunterEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ManhunterModel());
        this.scaleHeight = 1.1f;
        this.scaleWidth  = 1.1f;
    }
}
