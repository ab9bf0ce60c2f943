/*
 * Draws a cape as a strip of quads that follows the points of the entity's current simulation, and
 * picks which simulation type a new cape gets. render finds the SimulationComponent and draws
 * nothing unless there are at least two points. It then passes 0.125 plus offset to method_22904
 * and draws the strip with the base texture and, if set, again with the shiny texture. drawStrip
 * turns each pair of consecutive points into a quad, blending prevPosition and position by
 * partialTick through method_16439 and scaling by length.
 */
package bond.thematic.api.registries.data.cape;

import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.api.registries.data.cape.simulation.GliderSimulation;
import bond.thematic.api.registries.data.cape.simulation.Point;
import bond.thematic.api.registries.data.cape.simulation.Simulation;
import bond.thematic.api.registries.data.cape.simulation.SimulationComponent;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class Cape {
    /**
     * Drawing sizes the strip from the simulation's point count, not from segments.
     */
    private final int segments;
    private final float length;
    private final float width;
    private final float offset;
    private final class_2960 texture;
    private final class_2960 shinyTexture;
    /**
     * Only its runtime type is used: createSimulation checks it to choose between a fresh
     * GliderSimulation and a fresh CapeSimulation.
     */
    private final Simulation simulation;

    public Cape(int segments, float length, float width, float offset, class_2960 texture, class_2960 shinyTexture, Simulation simulation) {
        this.segments = segments;
        this.length = length;
        this.width = width;
        this.offset = offset;
        this.texture = texture;
        this.shinyTexture = shinyTexture;
        this.simulation = simulation;
    }

    public int getSegments() {
        return segments;
    }

    public float getLength() {
        return length;
    }

    public Simulation createSimulation() {
        // Each call returns a new instance, so no state is shared between simulations; a null
        // simulation also gets a CapeSimulation.
        return simulation instanceof GliderSimulation ? new GliderSimulation() : new CapeSimulation();
    }

    public void render(class_4587 poseStack, class_4597 bufferSource, class_1309 entity, ThematicArmorRenderer renderer, float partialTick, int packedLight) {
        // getNullable lets an entity without the component draw no cape instead of failing.
        SimulationComponent component = EntityComponents.SIMULATION.getNullable(entity);
        Simulation current = component == null ? null : component.getSimulation();
        // Fewer than two points leave no segment to draw, and for a single point drawStrip's
        // size-minus-one divisor would be zero.
        if (current == null || current.empty() || current.getPoints().size() < 2) return;

        // With offset 0.05 the value passed is 0.125 + 0.05 = 0.175.
        poseStack.method_22904(0.0, 0.0, 0.125 + offset);
        drawStrip(poseStack, bufferSource.getBuffer(class_1921.method_23580(texture)), current.getPoints(), partialTick, packedLight);
        if (shinyTexture != null) {
            // The shiny pass reuses the same points and pose but passes 15728880 in place of
            // packedLight.
            drawStrip(poseStack, bufferSource.getBuffer(class_1921.method_23580(shinyTexture)), current.getPoints(), partialTick, 15728880);
        }
    }

    private void drawStrip(class_4587 poseStack, class_4588 buffer, List<Point> points, float partialTick, int light) {
        Matrix4f position = poseStack.method_23760().method_23761();
        Matrix3f normal = poseStack.method_23760().method_23762();
        // Simulated coordinates are multiplied by length over the number of gaps: length 1.2 with
        // 5 points gives 0.3, so a point at simulated y 2 lands at -0.6.
        float scale = length / (points.size() - 1);
        float halfWidth = width / 2.0F;
        for (int i = 0; i < points.size() - 1; i++) {
            Point top = points.get(i);
            Point bottom = points.get(i + 1);
            // Simulated y becomes model y and simulated x becomes model z, each negated after
            // blending.
            float topY = -class_3532.method_16439(partialTick, top.prevPosition.y, top.position.y) * scale;
            float topZ = -class_3532.method_16439(partialTick, top.prevPosition.x, top.position.x) * scale;
            float bottomY = -class_3532.method_16439(partialTick, bottom.prevPosition.y, bottom.position.y) * scale;
            float bottomZ = -class_3532.method_16439(partialTick, bottom.prevPosition.x, bottom.position.x) * scale;
            // V runs from 0 at the first point to 1 at the last, so with 5 points segment 1 spans
            // v 0.25 to 0.5.
            float vTop = (float) i / (points.size() - 1);
            float vBottom = (float) (i + 1) / (points.size() - 1);
            // Each segment emits four corners: negative-x top, positive-x top, positive-x bottom,
            // negative-x bottom, with u 0 on the negative side and 1 on the positive side.
            vertex(buffer, position, normal, -halfWidth, topY, topZ, 0.0F, vTop, light);
            vertex(buffer, position, normal, halfWidth, topY, topZ, 1.0F, vTop, light);
            vertex(buffer, position, normal, halfWidth, bottomY, bottomZ, 1.0F, vBottom, light);
            vertex(buffer, position, normal, -halfWidth, bottomY, bottomZ, 0.0F, vBottom, light);
        }
    }

    /**
     * Each vertex gets 1.0 for all four method_22915 arguments, class_4608.field_21444, the given
     * light and the fixed vector (0, 0, 1) with the normal matrix, so that vector does not change
     * with the strip's shape.
     */
    private static void vertex(class_4588 buffer, Matrix4f position, Matrix3f normal, float x, float y, float z, float u, float v, int light) {
        buffer.method_22918(position, x, y, z).method_22915(1.0F, 1.0F, 1.0F, 1.0F).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, 0.0F, 0.0F, 1.0F).method_1344();
    }
}
