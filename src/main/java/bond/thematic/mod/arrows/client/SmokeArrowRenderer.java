/*
 * Draws the smoke arrow entity through the shared arrow renderer, using a model built from the
 * name "arrow_smoke".
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class SmokeArrowRenderer extends EntityArrowRenderer {
    public SmokeArrowRenderer(class_5617.class_5618 context) {
        super(context, new EntityArrowModel("arrow_smoke"));
    }
}
