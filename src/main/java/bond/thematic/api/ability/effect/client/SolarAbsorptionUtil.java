/*
 * Registers three armor-render listeners for an ability ID. They forward bone visibility,
 * actuallyRender and method_2828 calls to ThematicAbilitiesClient.lunarAbsorptionRenderer whenever
 * that ability is active on the entity being rendered. Each listener reads the shared renderer
 * field and does nothing while it is null, so the forwarding only starts once that field is
 * assigned elsewhere.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.callbacks.ThematicActuallyRenderCallback;
import bond.thematic.api.callbacks.ThematicBoneVisibilityCallback;
import bond.thematic.api.callbacks.ThematicRenderCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.client.ThematicAbilitiesClient;

import net.minecraft.class_1309;

public class SolarAbsorptionUtil {
	public static void registerEvents(String abilityID) {

	}

	/**
	 * Each call adds another three listeners, so repeated calls for one ID would forward the same
	 * calls more than once.
	 */
	public static void registerLunarEvents(String abilityID) {
		// Registers callback to physically update bone visibilities
		ThematicBoneVisibilityCallback.APPLY_BONE_VISIBILITY_BY_SLOT.register((renderer, entity, stack, currentSlot) -> {
			// Checked on every call, since the field is static and may be assigned after
			// registration.
			if(ThematicAbilitiesClient.lunarAbsorptionRenderer != null) {
				// The cast requires the entity to be a class_1309, or it throws
				// ClassCastException.
				if(AbilityUtils.isActive((class_1309) entity, abilityID)) {
					ThematicAbilitiesClient.lunarAbsorptionRenderer.applyBoneVisibilityBySlot(currentSlot);
				}
			}
		});

		// Registers callback to physically attempt to render in the world
		ThematicActuallyRenderCallback.ACTUALLY_RENDER_CALLBACK_EVENT.register((renderer, currentEntity, armorStack, poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha) -> {
			if(ThematicAbilitiesClient.lunarAbsorptionRenderer != null) {
				if(AbilityUtils.isActive((class_1309) currentEntity, abilityID)){
					// Everything after armorStack is forwarded unchanged; the renderer, entity and
					// stack parameters are not used.
					ThematicAbilitiesClient.lunarAbsorptionRenderer.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
				}
			}
		});

		// Registers callback to physically attempt to render in the world
		ThematicRenderCallback.RENDER_CALLBACK_EVENT.register((renderer, entity, armorStack, poseStack, buffer, packedLight, packedOverlay, red, green, blue, alphal) -> {
			if(ThematicAbilitiesClient.lunarAbsorptionRenderer != null) {
				if(AbilityUtils.isActive((class_1309) entity, abilityID)){
					// The parameter named alphal is forwarded as the last argument.
					ThematicAbilitiesClient.lunarAbsorptionRenderer.method_2828(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alphal);
				}
			}
		});
	}

}
