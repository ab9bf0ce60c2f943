package bond.thematic.api.registries.particle.effect;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.StalkAbility;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3545;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_742;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * A client-side particle effect that renders a fading, rotating copy of the
 * armor model worn by a player with the stalk ability.
 */
@Environment(EnvType.CLIENT)
public class StalkAppearanceParticleEffect extends class_703 {

    // Set the maximum age of the particle (how long the effect lasts)
    private static final int DEFAULT_MAX_AGE = 30;

    /**
     * Only the position is used. The factory drops the velocity and parameters, and lifetime is
     * always DEFAULT_MAX_AGE ticks.
     */
    protected StalkAppearanceParticleEffect(class_638 clientWorld, double x, double y, double z) {
        super(clientWorld, x, y, z);
        this.field_3844 = 0.0F; // No gravity
        this.field_3847 = DEFAULT_MAX_AGE; // Set particle lifetime
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17831;
    }

    /**
     * Retrieves the armor and model of the first player in the world with the stalk ability.
     */
    private class_3545<ThematicArmor, BakedGeoModel> getModel() {
        // Look through the players in the world
        List<class_742> players = field_3851.method_18456();
        // Every null return here means "nothing to draw"; the render method skips the frame
        // instead of failing.
        if (players.isEmpty()) return null;

        // Find a player with the stalk ability
        class_742 stalkPlayer = null;
        // The first stalk user in the world's player list wins. With several such players, the
        // model shown is not tied to the particle's position or source.
        for (class_742 player : players) {
            if (player == null) continue;

            ThematicAbility ability = ThematicHelper.getAbility(player, "stalk");
            if (ability instanceof StalkAbility) {
                stalkPlayer = player;
                break;
            }
        }

        if (stalkPlayer == null) return null;

        // Get the armor the player is wearing
        ThematicArmor armor = ThematicHelper.getArmor(stalkPlayer);
        if (armor == null) return null;

        // Load the model directly from GeckoLib cache
        class_2960 modelId = class_2960.method_43902("thematic", "geo/armor/" + armor.getArmorId() + ".geo.json");
        BakedGeoModel geoModel = GeckoLibCache.getBakedModels().get(modelId);

        if (geoModel == null) return null;

        return new class_3545<>(armor, geoModel); // Return the armor instance & model
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        // Get the model from our dynamic method
        class_3545<ThematicArmor, BakedGeoModel> modelPair = getModel();

        if (modelPair == null || modelPair.method_15442() == null || modelPair.method_15441() == null) return; // Skip rendering if we lack a model.

        ThematicArmor armor = modelPair.method_15442();
        BakedGeoModel model = modelPair.method_15441();

        // Calculate effect progress & opacity
        float progress = ((float) this.field_3866 + tickDelta) / (float) this.field_3847;
        // Opacity follows half a sine wave: 0.05 at both ends and a peak of 0.55 at progress 0.5.
        float opacity = 0.05F + 0.5F * class_3532.method_15374(progress * (float) Math.PI);

        // Start matrix transformations for rendering
        class_4587 matrixStack = new class_4587();
        matrixStack.method_22907(camera.method_23767());
        // The spin sweeps from -60 degrees at spawn to 90 degrees at expiry.
        matrixStack.method_22907(class_7833.field_40714.rotationDegrees(150.0F * progress - 60.0F));
        // The negative X scale mirrors the model at 1.5 times size. The translation below is
        // applied in this scaled, mirrored space.
        matrixStack.method_22905(-1.5F, 1.5F, 1.5F);
        matrixStack.method_46416(0.0F, -1.101F, 1.5F);

        // Set up rendering with correct texture handling
        class_4597.class_4598 immediate = class_310.method_1551().method_22940().method_23000();

        // Get the texture from our armor
        class_2960 textureLocation = ThematicHelper.getTextureLocation(armor, null);

        // Nothing has been queued into the buffer yet, so returning here needs no flush.
        if (textureLocation == null) return;

        // Pass texture directly to render layer
        class_1921 renderLayer = class_1921.method_25448(textureLocation);
        class_4588 modelConsumer = immediate.getBuffer(renderLayer);

        // Get the bone to render - use head bone if available
        Optional<GeoBone> headBone = model.getBone("armorHead");
        GeoBone boneToRender = headBone.isPresent() ? headBone.get() :
                !model.getBones().isEmpty() ? model.getBones().get(0) : null;

        // If we have a valid bone, use AzureHelper to render the model with the proper texture handling
        if (boneToRender != null) {
            AzureHelper.renderRecursively(
                    matrixStack,
                    armor,
                    boneToRender,
                    renderLayer,
                    immediate,
                    modelConsumer,
                    false,
                    tickDelta,
                    0xF000F0, // Full brightness
                    655360, // Default overlay
                    1.0F, // Red
                    1.0F, // Green
                    1.0F, // Blue
                    opacity // Alpha based on progress
            );
        }

        // Flush to ensure correct rendering order
        immediate.method_22993();
    }

    /**
     * The sprite provider is held but never read; the particle draws a model rather than a sprite.
     */
    @Environment(EnvType.CLIENT)
    public record Factory(class_4002 spriteProvider) implements class_707<class_2400> {
        @Override
        public StalkAppearanceParticleEffect method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new StalkAppearanceParticleEffect(world, x, y, z);
        }
    }
}
