/*
 * Client-only helper that registers a HUD callback; while the given SpeedForceAbility is active
 * for the player being rendered, the callback draws the static OverlayAbility overlay with that
 * ability's icon. renderEvents registers a new listener on every call.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientEnhancedReflexes {

    public static void renderEvents(SpeedForceAbility abilityEnhancedReflexes) {
        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, playerEntity, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {

            if(AbilityUtils.isActive(playerEntity, abilityEnhancedReflexes.getId())) {
                OverlayAbility.renderOverlay(context, abilityEnhancedReflexes.getIcon(), scaledWidth, scaledHeight);
            }

        });
    }

}
