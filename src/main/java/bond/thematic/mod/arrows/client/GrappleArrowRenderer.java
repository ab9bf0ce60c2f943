/*
 * Renders the grapple arrow as a beam between the arrow and the entity that owns it, and draws no
 * model of its own. The model named "arrow_grapple" is still given to the base renderer.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;
import bond.thematic.mod.entity.renderer.EntityGrappleRenderer;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class GrappleArrowRenderer extends EntityArrowRenderer {
    public GrappleArrowRenderer(class_5617.class_5618 context) {
        super(context, new EntityArrowModel("arrow_grapple"));
    }

    /**
     * Replaces the base render and does not call it, so only the beam below is drawn for this
     * entity.
     */
    @Override
    public void method_3936(ThematicArrowEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_1657 playerEntity = (class_1657) entity.method_24921();

        // With no owner there is no second endpoint, so nothing is drawn that frame.
        if (playerEntity != null) {
            // One end sits at (0.25, the arrow's method_5751() minus 0.1, 0) from the arrow. The
            // other end is raised by half the owner's method_17682() value.
            EntityGrappleRenderer.renderBeam(entity, new class_243(0.25f, entity.method_5751() - 0.1f, 0.0), entity.method_24921(), new class_243(0, entity.method_24921().method_17682() * 0.5, 0), poseStack, bufferSource, partialTick, 100);
        }
    }
}
