/*
 * Toggle ability that, while active, ticks where the world's field_9236 flag is false and
 * re-applies a status effect each tick interval. It keeps ticking at a slower interval while only
 * its cooldown is running. On the client it hands its event hooks to ClientCanaryWork and draws a
 * full-screen overlay texture.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.jetbrains.annotations.NotNull;

public class YellowDetectiveWorkAbility extends ThematicAbility implements ITickableAbility {

    /**
     * The type argument is ignored; the ability always registers as a TOGGLE.
     */
    public YellowDetectiveWorkAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return (AbilityUtils.isActive(player, getId()) || this.getCooldown(player) > 0) && !player.method_37908().field_9236;
    }

    /**
     * Returns 10 while active and 20 otherwise, for instance while only the cooldown is counting
     * down.
     */
    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        if (AbilityUtils.isActive(player, getId())) {
            return 10;
        }

        return 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown ) {
        // Runs the base tick first, passing tickCooldown through.
        super.tick(playerEntity, armorStack, tickCooldown);

        if(AbilityUtils.isActive(playerEntity, getId())) {
            // A duration of 30 outlasts the active interval of 10, so the effect is re-applied
            // before it can lapse for as long as the ability stays on.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_38092, 30, 0, false, false, false));
        }
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        ClientCanaryWork.localEvents(this);
    }

    @Override
    public void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
        // Blending is turned on and depth testing and depth writes are turned off, so the overlay
        // draws over the scene without being hidden or hiding anything. These states are restored
        // in reverse order after drawing.
        RenderSystem.enableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        // Draws the whole texture stretched over the scaled screen at depth -90. Screen size is
        // passed as both the draw size and the texture size, so the full image maps onto the
        // screen.
        context.method_25291(texture, 0, 0, -90, 0.0f, 0.0f, scaledWidth, scaledHeight, scaledWidth, scaledHeight);

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.defaultBlendFunc();
    }


    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/canary_work.png");
    }
}
