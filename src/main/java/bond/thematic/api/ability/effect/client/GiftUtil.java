/*
 * Ties the shared giftRenderer in ThematicAbilitiesClient into three armor render events: bone
 * visibility by slot, the actually-render pass and the main render pass. Each handler forwards its
 * arguments to the matching giftRenderer method only when that renderer exists and the given
 * ability is active on the entity.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.callbacks.ThematicActuallyRenderCallback;
import bond.thematic.api.callbacks.ThematicBoneVisibilityCallback;
import bond.thematic.api.callbacks.ThematicRenderCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.client.ThematicAbilitiesClient;

import net.minecraft.class_1309;

public class GiftUtil {

    public static void registerEvents(String abilityID) {
        ThematicBoneVisibilityCallback.APPLY_BONE_VISIBILITY_BY_SLOT.register((renderer, entity, stack, currentSlot) -> {
            // giftRenderer is read on every event, so it may be assigned after these handlers are
            // registered; until then they do nothing.
            if (ThematicAbilitiesClient.giftRenderer != null) {
                // The cast assumes the event's entity is a class_1309; any other type would throw
                // ClassCastException here.
                if (AbilityUtils.isActive((class_1309) entity, abilityID)) {
                    ThematicAbilitiesClient.giftRenderer.applyBoneVisibilityBySlot(currentSlot);
                }
            }
        });

        ThematicActuallyRenderCallback.ACTUALLY_RENDER_CALLBACK_EVENT.register((renderer, currentEntity, armorStack, poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha) -> {
            if (ThematicAbilitiesClient.giftRenderer != null) {
                if (AbilityUtils.isActive((class_1309) currentEntity, abilityID)) {
                    ThematicAbilitiesClient.giftRenderer.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
                }
            }
        });

        ThematicRenderCallback.RENDER_CALLBACK_EVENT.register((renderer, entity, armorStack, poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha) -> {
            if (ThematicAbilitiesClient.giftRenderer != null) {
                if (AbilityUtils.isActive((class_1309) entity, abilityID)) {
                    // Forwards to method_2828 without the renderer, entity or armor stack
                    // arguments of the event.
                    ThematicAbilitiesClient.giftRenderer.method_2828(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                }
            }
        });
    }
}
