/*
 * Reuses GrenadeRenderer's yaw turn and tumble unchanged and supplies only a TeethModel.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.model.TeethModel;

import net.minecraft.class_5617;

public class TeethRenderer extends GrenadeRenderer {
    public TeethRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TeethModel());
    }
}
