/*
 * Draws the nth arrow entity through the shared arrow renderer, using a model built from the name
 * "arrow_nth".
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class NthArrowRenderer extends EntityArrowRenderer {
    public NthArrowRenderer(class_5617.class_5618 context) {
        super(context, new EntityArrowModel("arrow_nth"));
    }
}
