/*
 * Renders a SpeedLineEntity as a set of glowing, fading lines tied to its anchor player, drawn
 * with colour-only vertices. method_4054 reads the player's LightningTrail and its SpeedLine
 * settings, works out spacing, scale and fade alpha, and calls drawLightningLine once per line.
 * drawLightningLine builds each line as 31 nested square prisms: 30 faint outer shells and one
 * white core. renderLightning walks a Lightning tree recursively and draws each branch with the
 * same routine.
 */
package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.armors.trail.Lightning;
import bond.thematic.api.registries.armors.trail.codec.LightningTrail;
import bond.thematic.api.registries.armors.trail.codec.SpeedLine;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.SpeedLineEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_922;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class EntitySpeedLineRenderer extends class_922<SpeedLineEntity, EntitySpeedLineModel> {
    public EntitySpeedLineRenderer(class_5617.class_5618 context) {
        super(context, new EntitySpeedLineModel(context.method_32167(class_5602.field_27577)), 0.25f);
    }

    @Override
    public class_2960 method_3931(SpeedLineEntity entity) {
        // The drawing below writes only position and colour per vertex, so this identifier plays
        // no part in how the lines look.
        return class_2960.method_12829("");
    }

    @Override
    public void method_4054(SpeedLineEntity livingEntity, float partialTicks, float yaw, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_1657 player = livingEntity.anchorEntity;

        LightningTrail trail = ThematicHelper.trail(player);
        // With no trail for the anchor player, nothing is drawn for this frame.
        if (trail == null) return;

        SpeedLine speedLine = trail.speedLine;

        // Scale is relative to 1.8, so 1.8 gives 1 and 3.6 gives 2; line widths and jitter are
        // multiplied by it.
        float scale = player.method_17682() / 1.8f;
        float offset = (scale - 1) * 1.62f - player.method_17682();
        float space = player.method_17682() / speedLine.density();
        // Jitter amplitude; each line's own lightningFactor entry is multiplied by it, so
        // lightningFactor must hold at least density entries.
        float differ = speedLine.differ() * scale;

        class_243 color = speedLine.color().asVed3d();
        // Alpha falls linearly as progress nears fade; the far end uses progress - 1, so it is one
        // tick brighter. With progress 4, partialTicks 0.5 and fade 10, alphaStart is 0.55 and
        // alphaEnd is 0.65.
        float alphaStart = (1.0F - (livingEntity.progress + partialTicks) / livingEntity.trail.fade);
        float alphaEnd = (1.0F - ((livingEntity.progress - 1) + partialTicks) / livingEntity.trail.fade);

        for (int j = 0; j < speedLine.density(); j++) {
            class_243 add = new class_243(0.0D, space * j, 0.0D);

            // start is the j-th stored position relative to this entity, and end is the same
            // position relative to the anchor player, so the line spans the gap between the two
            // bodies.
            class_243 start = livingEntity.getLightningPosVector(j).method_1020(livingEntity.method_19538()).method_1031(0, 0, 0);
            class_243 end = livingEntity.getLightningPosVector(j).method_1020(player.method_19538());

            // Both ends get the same vertical lift (j * space plus jitter), so each line keeps its
            // height along its length.
            class_243 temp = start.method_1019(add.method_1031(0.0D, livingEntity.lightningFactor[j] * differ, 0.0D));
            class_243 temp2 = end.method_1019(add.method_1031(0.0D, livingEntity.lightningFactor[j] * differ, 0.0D));
            drawLightningLine(poseStack, bufferSource, temp, temp2, 1.25F, 0.25F, color, scale, alphaStart * speedLine.opacity(), alphaEnd * speedLine.opacity());
        }
    }

    @Override
    protected void method_3926(SpeedLineEntity entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // no name label for speed lines
    }

    /**
     * Applies rotations in Z, Y, X order, skipping any that are zero, then draws this branch. It
     * leaves those rotations and the translation on the caller's stack, so a caller that needs its
     * pose back must push and pop around the call.
     */
    public void renderLightning(class_4587 matrixStack, class_4597 vertexConsumerProvider, Lightning lightning, float opacity) {
        if (lightning.rotateAngleZ != 0.0F) {
            matrixStack.method_49278(class_7833.field_40718.rotation(lightning.rotateAngleZ), 0.0F, 0.0F, 1.0F);
        }
        if (lightning.rotateAngleY != 0.0F) {
            matrixStack.method_49278(class_7833.field_40716.rotation(lightning.rotateAngleY), 0.0F, 1.0F, 0.0F);
        }
        if (lightning.rotateAngleX != 0.0F) {
            matrixStack.method_49278(class_7833.field_40714.rotation(lightning.rotateAngleX), 1.0F, 0.0F, 0.0F);
        }
        this.drawLightningLine(matrixStack, vertexConsumerProvider, new class_243(0.0D, 0.0D, 0.0D), new class_243(0.0D, lightning.length, 0.0D), 5.0F, 1.0F, lightning.lightningColor, lightning.scale, opacity, opacity);
        // Moves to the tip of this branch so that every child starts where its parent ends.
        matrixStack.method_46416(0.0F, lightning.length, 0.0F);
        for (Lightning subLightning : lightning.children)
        {
            // Each child gets its own push and pop, so one sibling's rotations never carry over to
            // the next. The finally block keeps the stack balanced even if a child throws.
            matrixStack.method_22903();
            try {
                renderLightning(matrixStack, vertexConsumerProvider, subLightning, opacity);
            } finally {
                matrixStack.method_22909();
            }
        }
    }

    /**
     * Only the distance between start and end is used: the prism is placed at start and runs along
     * local z from 0 to that length. Null ends draw nothing.
     */
    public void drawLightningLine(class_4587 poseStack, class_4597 bufferSource, class_243 start, class_243 end, float lineWidth, float innerLineWidth, class_243 color, float scale, float alphaStart, float alphaEnd) {
        if (start == null || end == null) {
            return;
        }

        class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.method_23593());
        float[] rgb = new float[] {
                (float) color.field_1352,
                (float) color.field_1351,
                (float) color.field_1350
        };
        double length = start.method_1022(end);
        // 30 glow layers plus one core layer, since the loop runs while layer <= layers.
        int layers = 30;
        poseStack.method_22903();
        try {
            poseStack.method_22904(start.field_1352, start.field_1351, start.field_1350);
            for(int layer = 0; layer <= layers; layer++) {
                // Glow layers widen with the square of the layer index, and the core keeps only
                // the inner width. With inner width 0.25, lineWidth 1.25 and scale 1, layer 29
                // gives about 4.53, a half-width near 0.094, while the core gives 0.15, a
                // half-width of 0.003125.
                final double size = (innerLineWidth * 0.6 + (layer < layers ? lineWidth * layer * layer * (0.125 / layers) : 0)) * scale;
                final double width = size / 48;
                float opacityStart;
                float opacityEnd;
                if (layer < layers) {
                    // translucent outer glow layers
                    GL11.glDepthMask(false);
                    // Each shell carries 1/60 of the alpha, so the 30 shells stack to about half
                    // the full alpha. Depth writes are off for them.
                    opacityStart = alphaStart * 0.5F / layers;
                    opacityEnd = alphaEnd * 0.5F / layers;
                } else {
                    // final white core
                    GL11.glDepthMask(true);
                    // The core is drawn white at 0.2 less alpha, clamped at zero, with depth
                    // writes back on. Because it is the last pass, replacing rgb here does not
                    // tint the shells.
                    opacityStart = Math.max(alphaStart - 0.2F, 0.0F);
                    opacityEnd = Math.max(alphaEnd - 0.2F, 0.0F);
                    rgb = new float[]{1F, 1F, 1F};
                }

                Matrix4f matrix4f = poseStack.method_23760().method_23761();
                // Each layer emits 24 vertices on the corners of a square of half-width width, at
                // z = 0 with opacityStart and at z = length with opacityEnd, so alpha blends along
                // the line.
                vertexConsumer.method_22918(matrix4f, (float) width, (float) width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) width, (float) width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();

                vertexConsumer.method_22918(matrix4f, (float) -width, (float) width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();

                vertexConsumer.method_22918(matrix4f, (float) -width, (float) -width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) width, (float) -width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();

                vertexConsumer.method_22918(matrix4f, (float) width, (float) -width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) -width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) -width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) -width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();

                vertexConsumer.method_22918(matrix4f, (float) width, (float) -width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) width, (float) -width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) width, (float) width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) width, (float) width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) width, (float) -width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();

                vertexConsumer.method_22918(matrix4f, (float) width, (float) width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) -width, (float) length).method_22915(rgb[0], rgb[1], rgb[2], opacityEnd).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();

                vertexConsumer.method_22918(matrix4f, (float) width, (float) width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) width, (float) -width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
                vertexConsumer.method_22918(matrix4f, (float) -width, (float) -width, 0).method_22915(rgb[0], rgb[1], rgb[2], opacityStart).method_1344();
            }
        } finally {
            // Pops the translation to start, leaving the caller's pose as it was.
            poseStack.method_22909();
        }
    }
}
