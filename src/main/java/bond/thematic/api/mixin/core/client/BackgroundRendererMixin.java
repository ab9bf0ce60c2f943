/*
 * Runs after vanilla fog setup and widens the fog range when UnderwaterVisibilityCallback returns
 * true for the client player and the camera's method_19334 result is class_5636.field_27886.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.callbacks.UnderwaterVisibilityCallback;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public class BackgroundRendererMixin {
    @Inject(method = "applyFog(Lnet/minecraft/client/render/Camera;Lnet/minecraft/client/render/BackgroundRenderer$FogType;FZF)V",
            at = @At("TAIL"))
    private static void thematic$applyFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance,
                                          boolean thickFog, float tickDelta, CallbackInfo ci) {
        class_5636 fogType2 = camera.method_19334();
        class_310 mc = class_310.method_1551();

        boolean visibility = UnderwaterVisibilityCallback.EVENT.invoker().interact(mc.field_1724);

        // Because this runs at TAIL, these values replace what the method set earlier. The end
        // works out to 2 × viewDistance, so 96 gives 192, while the start is fixed at 25.
        if (visibility && fogType2 == class_5636.field_27886) {
            RenderSystem.setShaderFogStart(25.0f);
            RenderSystem.setShaderFogEnd(200f * viewDistance * .01f);
        }
    }
}
