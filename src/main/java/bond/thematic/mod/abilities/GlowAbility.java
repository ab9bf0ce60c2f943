/*
 * Ties a glow render pass and two status effects to whether this ability is active. On the client,
 * localEvents registers three armor render callbacks. Each one forwards to
 * ThematicAbilitiesClient.glowRenderer only when that renderer exists and the rendered entity has
 * this ability active. On the server, onTick refreshes the effects every 20 ticks while the
 * ability is active, and toggleOffEvent removes both. shouldTick keeps ticking while the ability
 * is active or a cooldown remains, so decrementCooldown still runs after toggling off.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ThematicActuallyRenderCallback;
import bond.thematic.api.callbacks.ThematicBoneVisibilityCallback;
import bond.thematic.api.callbacks.ThematicRenderCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.client.ThematicAbilitiesClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class GlowAbility extends ThematicAbility implements ITickableAbility {

    public GlowAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        ThematicBoneVisibilityCallback.APPLY_BONE_VISIBILITY_BY_SLOT.register((renderer, entity, stack, currentSlot) -> {
            // These callbacks are shared by every wearer, so each call is filtered by this
            // ability's id. The renderer is null-checked because it may not have been created. The
            // cast assumes the callback's entity is a class_1309.
            if (ThematicAbilitiesClient.glowRenderer != null && AbilityUtils.isActive((class_1309) entity, getId())) {
                ThematicAbilitiesClient.glowRenderer.applyBoneVisibilityBySlot(currentSlot);
            }
        });

        ThematicActuallyRenderCallback.ACTUALLY_RENDER_CALLBACK_EVENT.register((renderer, currentEntity, armorStack, poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha) -> {
            if (ThematicAbilitiesClient.glowRenderer != null && AbilityUtils.isActive((class_1309) currentEntity, getId())) {
                ThematicAbilitiesClient.glowRenderer.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
            }
        });

        ThematicRenderCallback.RENDER_CALLBACK_EVENT.register((renderer, entity, armorStack, poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha) -> {
            if (ThematicAbilitiesClient.glowRenderer != null && AbilityUtils.isActive((class_1309) entity, getId())) {
                ThematicAbilitiesClient.glowRenderer.method_2828(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        decrementCooldown(playerEntity);
        // The modulo on field_6012 limits the refresh to one tick in 20. The check for an active
        // ability is repeated here because shouldTick also lets cooldown-only ticks through.
        if (AbilityUtils.isActive(playerEntity, getId()) && playerEntity.field_6012 % 20 == 0) {
            // A 40-tick effect renewed every 20 ticks never lapses between refreshes. The three
            // false flags turn off the ambient marker, the particles and the icon.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5912, 40, 0, false, false, false));
            // This effect's 260-tick duration outlasts the refresh gap by far, so it would linger
            // long after toggling off without the removal below.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5925, 260, 0, false, false, false));
        }
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);
        // Both effects are removed at once instead of running out, so the glow stops the moment
        // the ability turns off.
        livingEntity.method_6016(ThematicStatusEffects.field_5912);
        livingEntity.method_6016(ThematicStatusEffects.field_5925);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0);
    }
}
