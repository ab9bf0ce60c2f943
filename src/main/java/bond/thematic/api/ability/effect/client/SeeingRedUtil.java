/*
 * Registers five listeners for one ability ID, each of which first checks AbilityUtils.isActive.
 * One draws a full-screen texture through RenderInGameHudCallback, and one draws a beam model
 * through HudRenderCallback. The other three forward bone visibility, actuallyRender and
 * method_2828 calls to ThematicAbilitiesClient.heatVisionBeamRenderer. Those forwarding listeners
 * skip while that shared field is null, so they do nothing until it is assigned elsewhere.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.callbacks.ThematicActuallyRenderCallback;
import bond.thematic.api.callbacks.ThematicBoneVisibilityCallback;
import bond.thematic.api.callbacks.ThematicRenderCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.client.ThematicAbilitiesClient;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.util.RenderUtils;

public class SeeingRedUtil {
	/**
	 * Each call registers all five listeners again, so repeated calls for one ID duplicate every
	 * effect.
	 */
	public static void registerEvents(String abilityID) {
		RenderInGameHudCallback.EVENT.register((context, armor, armorStack, playerEntity, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
			if(!AbilityUtils.isActive(playerEntity, abilityID))
				return;

			// The overlay is stretched to the scaled viewport, so it covers the whole HUD at any
			// window size.
			renderOverlay(context, getIcon(), scaledWidth, scaledHeight);
		});

		HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
			class_746 playerEntity = class_310.method_1551().field_1724;
			ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

			// The active check runs before the method_31044().method_31034() check here, the
			// reverse of the order used in the heat vision listener.
			if(!AbilityUtils.isActive(playerEntity, abilityID)) return;

			if(class_310.method_1551()
					.field_1690
					.method_31044()
					.method_31034()) {
				class_4597 vertexConsumerProvider = class_310.method_1551().method_22940().method_23001();
				// The model and texture paths are fixed; the ability's assets are not consulted.
				BakedGeoModel geoModel = GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", "geo/item/beam.geo.json"));
				Optional<GeoBone> beam = geoModel.getBone("armorHead");

				if (beam.isPresent()) {
					class_1921 renderLayer = class_1921.method_23592(class_2960.method_43902("thematic", "textures/armor/beam.png"), true);

					// The push and the pop at the end both sit inside the bone-present branch, so
					// nothing is pushed when the bone is missing.
					matrixStack.method_51448().method_22903();

					// Scale 100, far larger than the 6 used for heat vision, with the same offset
					// that is undone after rendering.
					matrixStack.method_51448().method_22905(100,100,100);

					matrixStack.method_51448().method_22904(0, -1.675, 1);

					AzureHelper.renderRecursively(matrixStack.method_51448(),
							armor,
							beam.get(),
							renderLayer,
							vertexConsumerProvider,
							vertexConsumerProvider.getBuffer(renderLayer),
							true,
							(float) RenderUtils.getCurrentTick(),
							0,
							class_4608.field_21444,
							1.0F,
							1.0F,
							1.0F,
							1.0F);

					matrixStack.method_51448().method_22904(0, 1.675, -1);
					matrixStack.method_51448().method_22909();
				}
			}
		});

		// Registers callback to physically update bone visibilities
		ThematicBoneVisibilityCallback.APPLY_BONE_VISIBILITY_BY_SLOT.register((renderer, entity, stack, currentSlot) -> {
			if(ThematicAbilitiesClient.heatVisionBeamRenderer != null) {
				// The cast requires the rendered entity to be a class_1309, or it throws
				// ClassCastException.
				if(AbilityUtils.isActive((class_1309) entity, abilityID)) {
					ThematicAbilitiesClient.heatVisionBeamRenderer.applyBoneVisibilityBySlot(currentSlot);
				}
			}
		});

		// Registers callback to physically attempt to render in the world
		ThematicActuallyRenderCallback.ACTUALLY_RENDER_CALLBACK_EVENT.register((renderer, currentEntity, armorStack, poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha) -> {
			if(ThematicAbilitiesClient.heatVisionBeamRenderer != null) {
				if(AbilityUtils.isActive((class_1309) currentEntity, abilityID)){
					// All arguments after armorStack are forwarded unchanged.
					ThematicAbilitiesClient.heatVisionBeamRenderer.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
				}
			}
		});

		// Registers callback to physically attempt to render in the world
		ThematicRenderCallback.RENDER_CALLBACK_EVENT.register((renderer, entity, armorStack, poseStack, buffer, packedLight, packedOverlay, red, green, blue, alphal) -> {
			if(ThematicAbilitiesClient.heatVisionBeamRenderer != null) {
				if(AbilityUtils.isActive((class_1309) entity, abilityID)){
					// The parameter named alphal is forwarded as the last argument.
					ThematicAbilitiesClient.heatVisionBeamRenderer.method_2828(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alphal);
				}
			}
		});
	}

	/**
	 * Renders the fullscreen overlay
	 *
	 * @param context  The DrawContext (for 2d rendering)
	 * @param texture  Texture FQN (ex. thematic:textures/gui/seeing_red.png)
	 * @param scaledWidth  Width of scaled viewport
	 * @param scaledHeight Height of scaled viewport
	 */
	private static void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
		// Blending is turned on and depth testing and depth writes are turned off so the overlay
		// draws over everything. Both are restored afterwards, and the blend function is reset to
		// the default.
		RenderSystem.enableBlend();
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
		// Both size pairs are the scaled viewport, so the whole image is drawn once across the
		// screen: at 480 by 270, every size argument is 480 by 270.
		context.method_25291(texture, 0, 0, -90, 0.0F, 0.0F, scaledWidth, scaledHeight, scaledWidth, scaledHeight);
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		// Sets the same all-1.0F values again, so later drawing is left at full color and alpha.
		context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.defaultBlendFunc();
	}

	/**
	 * The HUD icon to render when an ability is active
	 *
	 * @return  The HUD Icon
	 */
	public static class_2960 getIcon() {
		// Builds a new identifier on each call.
		return class_2960.method_43902("thematic", "textures/gui/seeing_red.png");
	}
}
