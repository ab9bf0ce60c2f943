/*
 * Renders the hook through GeckoLib, then draws a thin dark line to the owner's mid-height as a
 * chain of flat quads. renderBeam is public and static, so any renderer can call it. It draws in
 * the current pose, so the caller's pose stack must already sit at the from entity's interpolated
 * position, as it does after the parent render here.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.GrappleHookEntity;
import bond.thematic.mod.entity.model.GrappleHookModel;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.joml.Matrix4f;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Grapple hook renderer; also draws the line from the hook back to its owner.
 */
public class EntityGrappleRenderer extends GeoEntityRenderer<GrappleHookEntity> {
    /**
     * Half-width of each quad in blocks. Every segment is drawn as two quads, one widened along y
     * and one along x.
     */
    private static final float LINE_WIDTH = 0.03F;

    public EntityGrappleRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GrappleHookModel());
    }

    @Override
    public void method_3936(GrappleHookEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        class_1297 owner = entity.method_24921();
        if (owner != null) {
            // The hook is the from end with a zero offset. The line ends half the owner's height
            // above the owner's position.
            renderBeam(entity, class_243.field_1353, owner, new class_243(0, owner.method_17682() * 0.5, 0), poseStack, bufferSource, partialTick, 32);
        }
    }

    public static void renderBeam(class_1297 from, class_243 fromOffset, class_1297 to, class_243 toOffset, class_4587 poseStack, class_4597 bufferSource, float partialTick, int segments) {
        // The gap between both interpolated, offset points, so the line stays in step with the
        // entities between ticks.
        class_243 delta = lerpedPos(to, partialTick).method_1019(toOffset).method_1020(lerpedPos(from, partialTick).method_1019(fromOffset));
        class_4588 consumer = bufferSource.getBuffer(class_1921.method_23593());
        Matrix4f matrix = poseStack.method_23760().method_23761();

        // With 32 segments, segment i spans fractions i/32 to (i+1)/32 of delta. The first runs
        // from fromOffset to fromOffset plus delta/32. A segment count of zero or less draws
        // nothing.
        for (int i = 0; i < segments; i++) {
            class_243 start = fromOffset.method_1019(delta.method_1021(i / (float) segments));
            class_243 end = fromOffset.method_1019(delta.method_1021((i + 1) / (float) segments));
            // Both quads get the same 0.1 grey, fully opaque colour.
            quad(consumer, matrix, start, end, LINE_WIDTH, 0);
            quad(consumer, matrix, start, end, 0, LINE_WIDTH);
        }
    }

    private static class_243 lerpedPos(class_1297 entity, float partialTick) {
        return new class_243(class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317()),
                class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318()),
                class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321()));
    }

    /**
     * The parameters come in dy, dx order, so the first call above widens vertically. The vertices
     * go start-minus, start-plus, end-plus, end-minus, which closes one quad.
     */
    private static void quad(class_4588 consumer, Matrix4f matrix, class_243 start, class_243 end, float dy, float dx) {
        consumer.method_22918(matrix, (float) start.field_1352 - dx, (float) start.field_1351 - dy, (float) start.field_1350).method_22915(0.1F, 0.1F, 0.1F, 1.0F).method_1344();
        consumer.method_22918(matrix, (float) start.field_1352 + dx, (float) start.field_1351 + dy, (float) start.field_1350).method_22915(0.1F, 0.1F, 0.1F, 1.0F).method_1344();
        consumer.method_22918(matrix, (float) end.field_1352 + dx, (float) end.field_1351 + dy, (float) end.field_1350).method_22915(0.1F, 0.1F, 0.1F, 1.0F).method_1344();
        consumer.method_22918(matrix, (float) end.field_1352 - dx, (float) end.field_1351 - dy, (float) end.field_1350).method_22915(0.1F, 0.1F, 0.1F, 1.0F).method_1344();
    }
}
