/*
 * Draws two full-screen post-processing shaders, glitch and then dark, every frame that the local
 * player has a given ability active. The shaders are set up once when the class loads, and init
 * must be called with the ability id to register the render callback that checks it.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.Objects;

import ladysnake.satin.api.event.ShaderEffectRenderCallback;
import ladysnake.satin.api.managed.ManagedShaderEffect;
import ladysnake.satin.api.managed.ShaderEffectManager;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class HudOverlayAbility extends ThematicAbility {

    private static final ManagedShaderEffect glitchShader;
    private static final ManagedShaderEffect darkShader;

    static {
        // Both shaders are managed in the static block, so loading this class on its own sets them
        // up before any callback is registered.
        glitchShader = ShaderEffectManager.getInstance().manage(Objects.requireNonNull(class_2960.method_43902("thematic", "shaders/post/glitchy.json")));
        darkShader = ShaderEffectManager.getInstance().manage(Objects.requireNonNull(class_2960.method_43902("thematic", "shaders/post/dark.json")));
    }

        public HudOverlayAbility(String abilityId, IAbilityLike.AbilityType type) {
            super(abilityId, type);
        }

    public static void init(String id) {

        // Each init call registers one more callback, so calling it twice for the same id would
        // render the shaders twice per frame.
        ShaderEffectRenderCallback.EVENT.register(tickDelta -> {

            class_746 clientPlayerEntity = class_310.method_1551().field_1724;

                // No client player exists outside a world, so rendering is skipped there.
                if (clientPlayerEntity == null) {
                    return;
            }

            if (AbilityUtils.isActive(class_310.method_1551().field_1724, id)) {
                glitchShader.render(tickDelta);
                darkShader.render(tickDelta);
            }

        });

    }
}
