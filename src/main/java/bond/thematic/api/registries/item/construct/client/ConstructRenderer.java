/*
 * Draws construct items with the shared texture, tinted by the colour stored on the stack, at a
 * fixed alpha of 0.85.
 */
package bond.thematic.api.registries.item.construct.client;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ConstructRenderer extends GeoItemRenderer<ConstructItem> {
    public ConstructRenderer(ConstructModel model) {
        super(model);
    }

    /**
     * Turns a packed colour into a tint by moving each channel 30% of the way toward itself
     * divided by the brightest channel, then raising it to at least 0.4. Components (128, 64, 0)
     * blend to about 0.651, 0.326 and 0, and are returned as 0.651, 0.4 and 0.4. An all-zero input
     * skips the blend, which avoids dividing by zero, and yields 0.4 for each channel.
     */
    public static float[] constructColor(int color) {
        int[] colors = ThematicHelper.decimalToRGB(color);
        float r = colors[0] / 255f;
        float g = colors[1] / 255f;
        float b = colors[2] / 255f;
        float maxChannel = Math.max(r, Math.max(g, b));
        if (maxChannel > 0) {
            r = r * 0.7f + (r / maxChannel) * 0.3f;
            g = g * 0.7f + (g / maxChannel) * 0.3f;
            b = b * 0.7f + (b / maxChannel) * 0.3f;
        }
        return new float[]{Math.max(r, 0.4f), Math.max(g, 0.4f), Math.max(b, 0.4f)};
    }

    @Override
    public class_1921 getRenderType(ConstructItem animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23592(texture, true);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, ConstructItem animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Without a current stack the incoming colour is kept; in both cases the alpha is replaced
        // with 0.85.
        float[] color = this.currentItemStack == null ? new float[]{red, green, blue} : constructColor(ConstructItem.getColorFromStack(this.currentItemStack));
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color[0], color[1], color[2], 0.85f);
    }
}
