/*
 * Shows a hunter-vision overlay on the client: client events are registered through
 * ClientHunterVision, and the overlay texture is drawn across the whole screen at 40% opacity.
 * Blend, depth and colour state are restored afterwards.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public class HunterVisionAbility extends ThematicAbility {

    public HunterVisionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);

    }

    @Override
    public void localEvents() {
        ClientHunterVision.localEvents(this);
    }


    @Override
    public void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {

        RenderSystem.enableBlend();
        RenderSystem.disableDepthTest();
        // With depth testing and depth writes off, the overlay draws on top of everything without
        // hiding later HUD elements.
        RenderSystem.depthMask(false);
        context.method_51422(1.0f, 1.0f, 1.0f, 0.4f);
        context.method_25291(texture, 0, 0, -90, 0.0f, 0.0f, scaledWidth, scaledHeight,
                scaledWidth, scaledHeight);

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        // The colour and blend state are restored, because leaving them changed would tint and
        // blend whatever is drawn next.
        context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.defaultBlendFunc();

    }

    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/frenzied_swipes.png");
    }

}
