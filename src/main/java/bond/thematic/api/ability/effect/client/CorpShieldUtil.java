/*
 * Draws a corps-textured dome over the HUD while a given ability is active. Unlike CorpBeamUtil,
 * each registerEvents call installs its own HUD callback that captures its ability id and
 * CorpsType, so an id registered twice is checked by two callbacks. renderShieldModel scales and
 * offsets the "armorBody" bone of the water_dome model, using the same texture name as the corps
 * beam.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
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

public class CorpShieldUtil {

    private static final Map<String, CorpsType> ABILITY_CORPS_MAP = new HashMap<>();

    /**
     * Register a shield for a specific ability ID with a corps type
     */
    public static void registerEvents(String abilityId, CorpsType corpsType) {
        // A later call with the same id replaces the stored corps, but the callback below uses its
        // own captured corpsType rather than this map.
        ABILITY_CORPS_MAP.put(abilityId, corpsType);
        HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
            if (class_310.method_1551().field_1690.method_31044().method_31034()) {
                class_746 playerEntity = class_310.method_1551().field_1724;

                // Make sure the player is valid
                if (playerEntity == null) {
                    return;
                }

                ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

                if (armor == null) return;
                // Uses isActive rather than the isHeldDown check of the beam code, so the dome
                // follows the ability's active state instead of its held-down state.
                if (AbilityUtils.isActive(playerEntity, abilityId)) {
                    renderShieldModel(matrixStack, playerEntity, armor, corpsType);
                }
            }
        });
    }

    /**
     * Renders the shield model using the corps-specific texture.
     */
    private static void renderShieldModel(class_332 matrixStack, class_746 playerEntity, ThematicArmor armor, CorpsType corpsType) {
        class_4597 vertexConsumerProvider = class_310.method_1551().method_22940().method_23001();
        BakedGeoModel geoModel = GeckoLibCache.getBakedModels()
                .get(class_2960.method_43902("thematic", "geo/item/water_dome.geo.json"));

        Optional<GeoBone> shield = geoModel.getBone("armorBody");

        if (shield.isPresent()) {
            class_2960 shieldTexture = getShieldTexture(corpsType);
            class_1921 renderLayer = class_1921.method_23592(shieldTexture, true);

            // The push, the scale by 6 and the offset of (0, -1.675, 1) apply only to this draw;
            // the matching pop below restores the HUD matrix for later renderers.
            matrixStack.method_51448().method_22903();
            matrixStack.method_51448().method_22905(6f, 6f, 6f);
            matrixStack.method_51448().method_22904(0, -1.675, 1);

            AzureHelper.renderRecursively(
                    matrixStack.method_51448(),
                    armor,
                    shield.get(),
                    renderLayer,
                    vertexConsumerProvider,
                    vertexConsumerProvider.getBuffer(renderLayer),
                    true,
                    (float) RenderUtils.getCurrentTick(),
                    0,
                    class_4608.field_21444,
                    1f, 1f, 1f, 1f
            );

            // Reverses the earlier offset before the pop, which restores the pushed matrix in any
            // case.
            matrixStack.method_51448().method_22904(0, 1.675, -1);
            matrixStack.method_51448().method_22909();
        }
    }

    /**
     * Returns the identifier for the shield texture.
     */
    public static class_2960 getShieldTexture(CorpsType corpsType) {
        // The shield reuses the beam texture, so BLUE gives thematic:textures/armor/hope_beam.png,
        // the same file CorpBeamUtil draws for BLUE.
        String textureName = corpsType.getPrefix() + "_beam";
        return class_2960.method_43902("thematic", "textures/armor/" + textureName + ".png");
    }
}
