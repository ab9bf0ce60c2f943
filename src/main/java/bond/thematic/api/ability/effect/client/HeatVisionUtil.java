/*
 * Registers HUD render listeners that draw a GeckoLib bone from the cached baked models on screen
 * while an ability is engaged. registerHeatVisionEvents draws the "armorHead" bone of a beam model
 * while the ability's key is held down. registerPowerUnleashAbilityEvents draws the "beam" bone
 * only during a fixed window of an active PowerUnleashAbility, and its texture may come from a
 * PowerChargeAbility. Both let the ability's optional assets override the default model and
 * texture paths. Both call method_22903 before their try and method_22909 in its finally, so the
 * stack stays balanced on each path past the null checks, and exceptions are logged instead of
 * escaping the render callback.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.abilities.PowerUnleashAbility;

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

public class HeatVisionUtil {
	/**
	 * Each call adds another listener, so registering the same ID twice would draw the beam twice
	 * per frame.
	 */
	public static void registerHeatVisionEvents(String abilityID) {
		HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
			if(class_310.method_1551()
					.field_1690
					.method_31044()
					.method_31034()) {
				class_746 playerEntity = class_310.method_1551().field_1724;
				ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

				// Pushed before the try so the finally's method_22909 always has a matching entry,
				// even when nothing ends up drawn.
				matrixStack.method_51448().method_22903();

				try {
					if(AbilityUtils.isHeldDown(playerEntity, abilityID)) {
						class_4597 vertexConsumerProvider = class_310.method_1551().method_22940().method_23001();
						ThematicAbility beamAbility = armor.getAbility(abilityID);

						// Defaults apply when the ability has no assets. Each field is overridden
						// on its own, so a custom texture with a null model still uses the default
						// beam model.
						String model = "geo/item/beam.geo.json";
						String texture = "textures/armor/beam.png";

						if(beamAbility.assets() != null) {
							if(beamAbility.assets().texture() != null) {
								texture = beamAbility.assets().texture();
							}
							if(beamAbility.assets().model() != null) {
								model = beamAbility.assets().model();
							}
						}

						// Paths resolve under the "thematic" namespace; a model absent from the
						// cache ends in the catch block, which logs the message.
						BakedGeoModel geoModel = GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", model));
						Optional<GeoBone> beam = geoModel.getBone("armorHead");

						if (beam.isPresent()) {
							class_1921 renderLayer = class_1921.method_23592(class_2960.method_43902("thematic", texture), true);

							// Scales by 6 before offsetting; the offset is reversed at the end of
							// the branch and the scale is discarded by the pop in finally.
							matrixStack.method_51448().method_22905(6,6,6);

							matrixStack.method_51448().method_22904(0, -1.675, 1);

							// Renders with the current GeckoLib tick as the time value and all
							// four trailing float arguments at 1.0F.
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
						}
					}
				} catch(Exception e) {
					// Only the message is logged, without a stack trace; the listener runs again
					// next frame.
					Thematic.LOGGER.error(e.getMessage());
				} finally {
					matrixStack.method_51448().method_22909();
				}
			}
		});
	}

	/**
	 * Register recursive beam rendering for PowerUnleashAbility.
	 * Renders the beam using the beam bone from the model.
	 * Customizes beam texture based on corps type if charge ability is available.
	 */
	public static void registerPowerUnleashAbilityEvents(String abilityID) {
		// Like the heat vision listener, every call adds a new listener for the given ID.
		HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
			if(class_310.method_1551()
					.field_1690
					.method_31044()
					.method_31034()) {
				class_746 playerEntity = class_310.method_1551().field_1724;
				ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

				// Returns before the push, so this path needs no pop.
				if (armor == null) return;

				matrixStack.method_51448().method_22903();

				try {
					// Only render if ability is active (not just held down)
					if(!AbilityUtils.isActive(playerEntity, abilityID)) {
						return;
					}

					// Get the PowerUnleash ability to check timing
					ThematicAbility ability = ThematicHelper.getInstanceOf(playerEntity, PowerUnleashAbility.class);
					if (!(ability instanceof PowerUnleashAbility powerUnleash)) {
						return;
					}
					
					// Calculate visual progression
					// getCooldown() returns remaining active ticks
					float totalAbilityDurationTicks = powerUnleash.duration(playerEntity);
					float remainingActiveTicks = powerUnleash.getCooldown(playerEntity);
					// Elapsed time counts up from activation: with a duration of 100 and 85
					// remaining ticks, elapsed is 15, inside the visible window.
					float elapsedTicks = totalAbilityDurationTicks - remainingActiveTicks;
					
					// The beam starts 10 ticks in and stays visible for 80 ticks
					float renderStartEffectAtElapsedTicks = 10.0f;
					float beamVisualDurationTicks = 80.0f;
					// The end is exclusive: start 10 plus 80 visible ticks draws for elapsed 10.0
					// up to but not including 90.0.
					float renderEndEffectAtElapsedTicks = renderStartEffectAtElapsedTicks + beamVisualDurationTicks;
					
					// Only render within the beam's visible window
					if (elapsedTicks < renderStartEffectAtElapsedTicks || elapsedTicks >= renderEndEffectAtElapsedTicks) {
						// Returning inside the try still runs the finally, which pops the entry
						// pushed above.
						return;
					}
					
					ThematicAbility unleashAbility = armor.getAbility(abilityID);
					String model = "geo/armor/unleash.geo.json";
					String texture = "textures/armor/willpower_beam.png"; // Default texture
					
					// This path checks the ability itself for null before reading its assets.
					if(unleashAbility != null && unleashAbility.assets() != null) {
						if(unleashAbility.assets().texture() != null) {
							texture = unleashAbility.assets().texture();
						}
						if(unleashAbility.assets().model() != null) {
							model = unleashAbility.assets().model();
						}
					}
					
					// Get corps type from charge ability if available to modify beam texture
					if (texture.equals("textures/armor/willpower_beam.png")) {
						// The corps lookup only runs while the texture is still the default, so a
						// texture set in the assets always wins. A prefix of "abc" would give
						// "textures/armor/abc.png".
						ThematicAbility corpsAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
						if (corpsAbility instanceof PowerChargeAbility powerCharge) {
							// Use corps prefix to get corps-specific beam texture
							texture = "textures/armor/" + powerCharge.getCorpsType().getPrefix() + ".png";
						}
					}
					
					class_4597 vertexConsumerProvider = class_310.method_1551().method_22940().method_23001();
					BakedGeoModel geoModel = GeckoLibCache.getBakedModels().get(
							class_2960.method_43902("thematic", model)
					);

					// A missing model or bone only logs a warning, which repeats on every frame
					// inside the visible window.
					if (geoModel != null) {
						Optional<GeoBone> beam = geoModel.getBone("beam");
						if (beam.isPresent()) {
							class_1921 renderLayer = class_1921.method_23592(class_2960.method_43902("thematic", texture), true);

							// About one frame in twenty swaps in the method_23018 layer, whose two
							// offsets cycle with elapsed time.
							if(Thematic.random.nextFloat() > 0.95) {
								// Same identifier as the normal layer, so the swap changes the
								// layer type, not the image.
								class_2960 swirlTexture = class_2960.method_43902("thematic", texture);
								// Change UVs - Fast animation: ~20 ticks per loop (1.0s)
								float deltaPos = (elapsedTicks % 20.0f) / 20.0f;
								// Change UVs - Medium animation: ~10 ticks per loop (0.5s)
								float secondaryDeltaPos = (elapsedTicks % 10.0f) / 10.0f;
								
								// For elapsed 33, the first offset is (33 % 20) / 20 = 0.65 and
								// the second is (33 % 10) / 10 = 0.3.
								renderLayer = class_1921.method_23018(swirlTexture, deltaPos, secondaryDeltaPos);
							}

							// Adjust positioning/scale for the beam (values similar to HeatVision)
							matrixStack.method_51448().method_22905(5, 5, 5);
							// Scale 5 and a z offset of 1.5, versus 6 and 1 for heat vision; the
							// offset is reversed after rendering.
							matrixStack.method_51448().method_22904(0, -1.675, 1.5);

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

							matrixStack.method_51448().method_22904(0, 1.675, -1.5);
						} else {
							Thematic.LOGGER.warn("Could not find bone 'beam' in model: {}", model);
						}
					} else {
						Thematic.LOGGER.warn("Could not find model: {}", model);
					}
				} catch(Exception e) {
					// Logs only the message; the finally still pops the stack.
					Thematic.LOGGER.error("Error rendering power unleash beam: {}", e.getMessage());
				} finally {
					matrixStack.method_51448().method_22909();
				}
			}
		});
	}
}
