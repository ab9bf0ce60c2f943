// Stand-in for Minecraft's BackgroundRenderer (class_758): sets the fog range in the render state.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    /**
     * Ignores tickDelta and status effects; Minecraft's version also fogs in for blindness and
     * darkness.
     */
    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        float start;
        float end;
        if (camera.method_19334() == class_5636.field_27886) {
            start = -8.0F;
            end = 96.0F;
        } else if (fogType == class_4596.field_20945) {
            start = 0.0F;
            end = viewDistance;
        } else if (thickFog) {
            start = viewDistance * 0.05F;
            end = Math.min(viewDistance, 192.0F) * 0.5F;
        } else {
            float shift = Math.max(4.0F, Math.min(viewDistance / 10.0F, 64.0F));
            start = viewDistance - shift;
            end = viewDistance;
        }
        RenderSystem.setShaderFogStart(start);
        RenderSystem.setShaderFogEnd(end);
    }

    public static enum class_4596 {
        field_20945,
        field_20946;
    }
}
