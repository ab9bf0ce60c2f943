/*
 * Registers a HUD render callback that draws an ability's texture across the whole scaled screen
 * while that ability id is active for the player. renderEvents must be called once for each id to
 * add its hook. renderOverlay does the drawing and then restores render state.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.util.AbilityUtils;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public class OverlayAbility {
    public static void renderEvents(String id) {
        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, playerEntity, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            // If the ability, its assets or its texture path is null, drawing is skipped for that
            // frame.
            if (AbilityUtils.isActive(playerEntity, id)) {
                var ability = armor.getAbility(id);

                if (ability == null) {
                    return;
                }

                if (ability.assets() == null) {
                    return;
                }

                if (ability.assets().texture() == null) {
                    return;
                }

                // The texture string is parsed into an identifier, and renderOverlay's null check
                // skips drawing if that gives null.
                renderOverlay(context, class_2960.method_12829(ability.assets().texture()), scaledWidth, scaledHeight);
            }
        });
    }

    public static void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight)
    {
        if (context == null || texture == null)
        {
            return;
        }

        RenderSystem.enableBlend();
        // With depth testing and depth writes off, the overlay covers everything already drawn
        // without changing depth for later drawing.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        // Region size equals texture size, so the whole image is stretched over the screen at z
        // -90.
        context.method_25291(texture, 0, 0, -90, 0.0f, 0.0f, scaledWidth, scaledHeight, scaledWidth, scaledHeight);
        // Depth and default blending are restored so that later HUD drawing behaves normally.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.defaultBlendFunc();
    }
}
