/*
 * Registers a HUD render listener that draws the "armorBody" bone of a water dome model with its
 * matching texture. It draws only while the ability's key is held down and the
 * method_31044().method_31034() check passes. The stack is pushed, scaled by 6 and offset before
 * rendering, then the offset is reversed and the stack popped, all within the bone-present branch.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;

import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.util.RenderUtils;

public class WaterShieldUtil {
	/**
	 * Each call adds another listener, so registering one ID twice draws the dome twice.
	 */
	public static void registerEvents(String abilityID) {
		HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
			if(class_310.method_1551()
					.field_1690
					.method_31044()
					.method_31034()) {
				class_746 playerEntity = class_310.method_1551().field_1724;
				ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

				// Uses isHeldDown rather than isActive, so the dome shows only while the key is
				// held.
				if(AbilityUtils.isHeldDown(playerEntity, abilityID)) {
					class_4597 vertexConsumerProvider = class_310.method_1551().method_22940().method_23001();
					// The model and texture paths are fixed; the ability's assets are not
					// consulted.
					BakedGeoModel geoModel = GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", "geo/item/water_dome.geo.json"));
					Optional<GeoBone> beam = geoModel.getBone("armorBody");

					if (beam.isPresent()) {
						class_1921 renderLayer = class_1921.method_23592(class_2960.method_43902("thematic", "textures/armor/water_dome.png"), true);

						// The push happens only when the bone exists and is matched by the pop at
						// the end of this branch.
						matrixStack.method_51448().method_22903();

						matrixStack.method_51448().method_22905(6,6,6);

						// This offset is reversed by the negated method_22904 call after
						// rendering, before the pop.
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
			}
		});
	}
}
