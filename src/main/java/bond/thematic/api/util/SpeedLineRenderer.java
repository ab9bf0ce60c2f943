/*
 * Draws twelve tapered, fading streak quads around an entity position, trailing back along a given
 * direction, with their placement turning over wall-clock time. renderSpeedLines fetches one
 * buffer and the current pose matrix, then calls renderSingleSpeedLine once per index. That method
 * derives start and end points and widths, gets a color from getFlashColor and hands them to
 * renderLineQuad, which emits eight vertices through addVertex. No state is kept between calls, so
 * the motion comes only from System.currentTimeMillis.
 */
package bond.thematic.api.util;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

public class SpeedLineRenderer {
    public static void renderSpeedLines(class_4587 matrices, class_4597 vertexConsumers,
                                        class_243 entityPos, class_243 direction, float intensity, int light, int baseColor) {
        // Gradient/animated colors (-1) or no color (0) draw no lines
        if (baseColor == -1 || baseColor == 0) {
            return;
        }
        
        // One buffer and one matrix are fetched once and shared by all twelve lines, so every quad
        // goes into the same render layer with the same transform.
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23593());
        Matrix4f positionMatrix = matrices.method_23760().method_23761();

        // Define line parameters
        int lineCount = 12;

        // Create lines around the entity
        for (int i = 0; i < lineCount; i++) {
            // The loop index is the only thing that varies between lines, and every per-line
            // offset is derived from it.
            renderSingleSpeedLine(positionMatrix, vertexConsumer, entityPos, direction,
                    intensity, i, light, baseColor);
        }
    }

    private static void renderSingleSpeedLine(Matrix4f matrix, class_4588 vertexConsumer,
                                              class_243 centerPos, class_243 direction, float intensity,
                                              int index, int light, int baseColor) {
        // Per-line offsets derived from the index and the current time
        float angleOffset = index * 30F + (System.currentTimeMillis() * 0.01F) % 360F;
        // Cycles through radii 0.3, 0.5 and 0.7; for example, index 7 gives 7 % 3 = 1, so 0.5.
        float radiusVariation = 0.3F + (index % 3) * 0.2F;
        // Cycles through length factors 1.0, 1.5, 2.0 and 2.5; index 7 gives 7 % 4 = 3, so 2.5.
        float lengthVariation = 1.0F + (index % 4) * 0.5F;

        // Calculate line start position (around the entity)
        double offsetX = Math.cos(Math.toRadians(angleOffset)) * radiusVariation;
        // Spreads lines over heights -0.6 to 0.6 in steps of 0.3; index 7 gives 2 * 0.3 - 0.6 =
        // 0.0.
        double offsetY = ((index % 5) * 0.3F) - 0.6F;
        double offsetZ = Math.sin(Math.toRadians(angleOffset)) * radiusVariation;

        // The offset is applied around centerPos in world units, so lines ring the entity's own
        // position rather than the origin.
        class_243 startPos = centerPos.method_1031(offsetX, offsetY, offsetZ);

        // Calculate line end position (extending backward)
        class_243 endPos = startPos.method_1019(direction.method_1021(-2.0F * lengthVariation * intensity));

        // Line dimensions based on intensity
        float startWidth = 0.08F * intensity;
        // The quad narrows from start to end, and both widths scale linearly with intensity, so
        // intensity 0 gives zero-width, zero-length lines.
        float endWidth = 0.02F * intensity;

        // Calculate perpendicular vector for line width
        class_243 up = new class_243(0, 1, 0);
        // This side vector is what the widths are measured along in renderLineQuad.
        class_243 right = direction.method_1036(up).method_1029();

        // Render the line as a quad
        float[] color = getFlashColor(index, intensity, baseColor);
        // Each line becomes a single quad from the offset start point to the trailing end point.
        renderLineQuad(matrix, vertexConsumer, startPos, endPos, right,
                startWidth, endWidth, color, light);
    }

    private static void renderLineQuad(Matrix4f matrix, class_4588 vertexConsumer,
                                       class_243 start, class_243 end, class_243 right,
                                       float startWidth, float endWidth,
                                       float[] color, int light) {
        // Define the four corners of two quads (double-sided lines)
        class_243 startRight = start.method_1019(right.method_1021(startWidth));
        class_243 startLeft = start.method_1020(right.method_1021(startWidth));
        class_243 endRight = end.method_1019(right.method_1021(endWidth));
        class_243 endLeft = end.method_1020(right.method_1021(endWidth));

        // Front face
        float startAlpha = color[3];
        // Alpha drops from the color's alpha at the start to zero at the end, so each streak fades
        // out along its length.
        float endAlpha = 0.0F;

        addVertex(matrix, vertexConsumer, startLeft, color[0], color[1], color[2], startAlpha, light);
        addVertex(matrix, vertexConsumer, startRight, color[0], color[1], color[2], startAlpha, light);
        addVertex(matrix, vertexConsumer, endRight, color[0], color[1], color[2], endAlpha, light);
        addVertex(matrix, vertexConsumer, endLeft, color[0], color[1], color[2], endAlpha, light);

        // Back face (reverse vertex order)
        addVertex(matrix, vertexConsumer, endLeft, color[0], color[1], color[2], endAlpha, light);
        addVertex(matrix, vertexConsumer, endRight, color[0], color[1], color[2], endAlpha, light);
        addVertex(matrix, vertexConsumer, startRight, color[0], color[1], color[2], startAlpha, light);
        addVertex(matrix, vertexConsumer, startLeft, color[0], color[1], color[2], startAlpha, light);
    }

    private static void addVertex(Matrix4f matrix, class_4588 vertexConsumer,
                                  class_243 pos, float red, float green, float blue, float alpha, int light) {
        // Positions are narrowed to float and transformed by the pose matrix; color and light are
        // set per vertex before the chain's closing call.
        vertexConsumer.method_22918(matrix, (float)pos.field_1352, (float)pos.field_1351, (float)pos.field_1350)
                .method_22915(red, green, blue, alpha)
                .method_22916(light)
                .method_1344();
    }

    private static float[] getFlashColor(int index, float intensity, int baseColor) {
        // Use the provided base color for the flash effect
        float baseRed = ((baseColor >> 16) & 0xFF) / 255.0F;
        float baseGreen = ((baseColor >> 8) & 0xFF) / 255.0F;
        float baseBlue = (baseColor & 0xFF) / 255.0F;
        
        // Only the low 24 bits of baseColor are read. Alpha is fixed at 1.0, and index and
        // intensity do not change the result.
        return new float[] { baseRed, baseGreen, baseBlue, 1.0F };
    }
}
