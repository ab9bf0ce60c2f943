/*
 * Registers a HUD callback per ability id that draws a beam while the local player holds that
 * ability down. The model and texture default to the willpower beam and are replaced by the
 * ability's assets() values when set. The "beam" bone is then drawn inside a matrix push/pop, with
 * culling re-enabled afterwards.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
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

public class HandBeamUtil {
    public static void registerEvents(String abilityID) {
        HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
            class_310 client = class_310.method_1551();

            // Returns only when a player exists and the method_6118(class_1304.field_6173) stack
            // is not the class_1799.field_8037 instance; a null player falls through to the checks
            // below.
            if (client.field_1724 != null
                    && client.field_1724.method_6118(class_1304.field_6173) != class_1799.field_8037) {
                return;
            }

            if (class_310.method_1551().field_1690.method_31044().method_31034()) {
                // Pushed before the try so the pop in the finally block always matches it, even
                // when the try exits through an exception.
                matrixStack.method_51448().method_22903();

                try {
                    class_4597 vertexConsumerProvider = class_310.method_1551().method_22940().method_23001();
                    class_746 playerEntity = class_310.method_1551().field_1724;
                    ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

                    if (AbilityUtils.isHeldDown(playerEntity, abilityID)) {
                        ThematicAbility beamAbility = armor.getAbility(abilityID);

                        String model = "geo/armor/willpower_beam.geo.json";
                        String texture = "textures/armor/willpower_beam.png";

                        // Each asset field overrides its default on its own. An asset with only a
                        // texture of textures/armor/fear_beam.png keeps the willpower model but
                        // draws that texture. Both paths are resolved in the thematic namespace.
                        if (beamAbility.assets() != null) {
                            if (beamAbility.assets().texture() != null) texture = beamAbility.assets().texture();
                            if (beamAbility.assets().model() != null) model = beamAbility.assets().model();
                        }
                        BakedGeoModel geoModel = GeckoLibCache.getBakedModels()
                                .get(class_2960.method_43902("thematic", model));
                        Optional<GeoBone> beam = geoModel.getBone("beam");
                        if (beam.isPresent()) {
                            class_1921 renderLayer = class_1921.method_23592(class_2960.method_43902("thematic", texture), true);

                            AzureHelper.renderRecursively(matrixStack.method_51448(), armor, beam.get(), renderLayer, vertexConsumerProvider, vertexConsumerProvider.getBuffer(renderLayer), true,
                                    (float) RenderUtils.getCurrentTick(), 0, class_4608.field_21444, 1f, 1f, 1f, 1f);
                        }
                    }
                } catch (Exception m) {
                    // Only the exception message is logged, and the exception does not leave the
                    // HUD callback.
                    Thematic.LOGGER.error(m.getMessage());
                } finally {
                    matrixStack.method_51448().method_22909();
                    // Culling is re-enabled whenever the options check passes, whether or not a
                    // beam was drawn.
                    RenderSystem.enableCull();
                }

            }
        });
    }
}
