/*
 * Draws a corps-colored beam over the HUD for the local player. Each registerEvents call adds an
 * ability id to a shared static set, but only the first call installs the HUD callback. That
 * single callback scans the set, picks a held-down id whose armor ability is a PowerIBeamAbility,
 * and passes its CorpsType to renderBeam. renderBeam draws the "beam" bone of one fixed model with
 * a texture chosen by the corps prefix.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.PowerIBeamAbility;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Utility for rendering corps-specific beam effects
 */
public class CorpBeamUtil {
    // Keep track of which ability IDs we've registered
    private static final Set<String> registeredBeamIds = new HashSet<>();
    /**
     * Set by the first registerEvents call, so later calls only add ids to the set that the one
     * installed callback already reads.
     */
    private static boolean eventRegistered = false;

    /**
     * Register beam rendering for a specific ability
     */
    public static void registerEvents(String abilityID) {
        // Store the ability ID
        registeredBeamIds.add(abilityID);

        // Only register the event once
        if (!eventRegistered) {
            eventRegistered = true;

            HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
                class_310 client = class_310.method_1551();

                // Basic checks
                if (client.field_1724 == null) return;
                // Skips rendering unless the method_6118(class_1304.field_6173) stack is the very
                // class_1799.field_8037 instance; this is a reference comparison, not an equality
                // check.
                if (client.field_1724.method_6118(class_1304.field_6173) != class_1799.field_8037) return;
                if (!class_310.method_1551().field_1690.method_31044().method_31034()) return;

                // The early returns above come before this push, so they need no pop. Every return
                // after this point still reaches the finally block that pops.
                matrixStack.method_51448().method_22903();

                try {
                    ThematicArmor armor = ThematicHelper.getArmor(client.field_1724);
                    if (armor == null) return;

                    // Find the first held-down beam ability registered here
                    PowerIBeamAbility activeBeam = null;

                    // HashSet iteration order is unspecified, so if several registered ids are
                    // held down at once, which one gets drawn is not defined. Held-down ids whose
                    // ability is not a PowerIBeamAbility are skipped.
                    for (String beamId : registeredBeamIds) {
                        if (AbilityUtils.isHeldDown(client.field_1724, beamId)) {
                            ThematicAbility ability = armor.getAbility(beamId);
                            if (ability instanceof PowerIBeamAbility) {
                                activeBeam = (PowerIBeamAbility) ability;
                                break;
                            }
                        }
                    }

                    // If not active, don't render anything
                    if (activeBeam == null) {
                        return;
                    }

                    // Get the corps type from the active beam ability
                    CorpsType corpsType = activeBeam.getCorpsType();

                    // Render the appropriate beam texture based on corps type
                    renderBeam(matrixStack.method_51448(), armor, corpsType);

                } catch (Exception e) {
                    // Only the message is logged and the exception is swallowed, so a failure in
                    // one frame does not propagate out of the HUD event.
                    Thematic.LOGGER.error("Error rendering corps beam: " + e.getMessage());
                } finally {
                    // Reset state
                    matrixStack.method_51448().method_22909();
                    // Culling is re-enabled on every exit from the try, whether or not a beam was
                    // drawn.
                    RenderSystem.enableCull();
                }
            });
        }
    }

    /**
     * The model is always willpower_beam.geo.json; only the texture varies, so YELLOW gives
     * thematic:textures/armor/fear_beam.png. A missing provider, model or "beam" bone each end the
     * method silently without drawing.
     */
    private static void renderBeam(class_4587 matrixStack, ThematicArmor armor, CorpsType corpsType) {
        // Get the render provider
        class_4597 vertexConsumerProvider = class_310.method_1551()
                .method_22940().method_23001();

        if (vertexConsumerProvider == null) return;

        // Get the Willpower beam model (consistent model for all beam types)
        BakedGeoModel geoModel = GeckoLibCache.getBakedModels()
                .get(class_2960.method_43902("thematic", "geo/armor/willpower_beam.geo.json"));

        if (geoModel == null) return;

        Optional<GeoBone> beam = geoModel.getBone("beam");

        if (beam.isEmpty()) return;

        // Use the corps-specific texture
        class_1921 renderLayer = class_1921.method_23592(
                class_2960.method_43902("thematic", "textures/armor/" + corpsType.getPrefix() + "_beam.png"), true);

        AzureHelper.renderRecursively(matrixStack, armor, beam.get(), renderLayer,
                vertexConsumerProvider, vertexConsumerProvider.getBuffer(renderLayer), true,
                (float) RenderUtils.getCurrentTick(), 0, class_4608.field_21444, 1f, 1f, 1f, 1f);
    }
}
