package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * A geo render layer that handles the rendering of corp power dome effects.
 * This layer visualizes corp shields by rendering colored energy dome effects
 * around the entity's armor body bone.
 *
 * <p>The layer supports customization through ability assets and otherwise
 * picks the texture based on the corp type. It also handles
 * ability-specific visibility conditions.</p>
 *
 * @param <T> The type of GeoAnimatable entity to render
 * @see BaseThematicRenderLayer
 * @see CorpsType
 * @see ThematicAbility
 */
public class CorpShieldRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {
    /**
     * This model is used unless the ability's assets name a model; it resolves in the "thematic"
     * namespace.
     */
    private static final String DEFAULT_MODEL = "geo/item/water_dome.geo.json";
    private static final String ARMOR_BODY = "armorBody";
    
    private final CorpsType corpsType;
    
    /**
     * Creates a new CorpShieldRenderLayer with the specified corp type and ability.
     *
     * @param renderer The GeoRenderer this layer will be applied to
     * @param abilityId The ID of the ability associated with this layer
     * @param corpsType The type of corp this shield represents
     */
    public CorpShieldRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityId, @NotNull CorpsType corpsType) {
        super(renderer, abilityId);
        this.corpsType = corpsType;
    }

    /**
     * Renders the corp power dome effect for the specified bone.
     * Only renders when the entity has an active instance of the associated ability
     * and is on the armor body bone.
     *
     * @param poseStack The current pose stack from the renderer
     * @param animatable The entity being rendered
     * @param bone The bone to potentially render the effect on
     * @param renderType The base render type from the renderer
     * @param bufferSource The buffer source for rendering
     * @param buffer The vertex consumer for rendering
     * @param partialTick The partial tick time
     * @param packedLight The packed light coordinates
     * @param packedOverlay The packed overlay coordinates
     */
    @Override
    public void renderForBone(
            @NotNull class_4587 poseStack,
            @Nullable T animatable,
            @Nullable GeoBone bone,
            @Nullable class_1921 renderType,
            @Nullable class_4597 bufferSource,
            @Nullable class_4588 buffer,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // Early return for null parameters
        if (animatable == null || bone == null || renderType == null || bufferSource == null || buffer == null) {
            return;
        }

        // super runs for every bone before the armorBody filter, so normal layer rendering is
        // unaffected.
        super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        
        // Only render on the armor body bone
        if (!ARMOR_BODY.equals(bone.getName())) return;

        // Get the living entity
        class_1309 livingEntity = getCurrentLivingEntity();
        if (livingEntity == null) {
            return;
        }

        // Handle player glow ability
        if (livingEntity instanceof class_1657 playerEntity &&
                class_310.method_1551().field_1724 != null &&
                AbilityUtils.isActive(playerEntity, "glow") &&
                !class_310.method_1551().field_1724.method_6057(livingEntity)) {
            return;
        }

        // Get armor instance
        ThematicArmor armor = getArmor(livingEntity);
        if (armor == null) {
            return;
        }

        ThematicAbility shieldAbility = getAbility(armor);
        if (shieldAbility == null) {
            return;
        }

        // The armor must carry the ability, and the ability must also be active by abilityID;
        // carrying it alone draws nothing.
        if (!AbilityUtils.isActive(livingEntity, abilityID)) {
            return;
        }

        // Determine model and texture paths based on corp type and any custom assets
        String modelPath = DEFAULT_MODEL;
        // A corps prefix "abc" gives "textures/armor/abc_beam.png".
        String texturePath = "textures/armor/" + corpsType.getPrefix() + "_beam.png";

        // Texture and model overrides are independent; a null field keeps its default.
        if (shieldAbility.assets() != null) {
            if (shieldAbility.assets().texture() != null) {
                texturePath = shieldAbility.assets().texture();
            }

            if (shieldAbility.assets().model() != null) {
                modelPath = shieldAbility.assets().model();
            }
        }

        // Load the model
        BakedGeoModel geoModel = getBakedModel(modelPath);
        if (geoModel == null) {
            return;
        }

        // Get armor bone
        Optional<GeoBone> bodyBone = getBone(geoModel, ARMOR_BODY);
        if (bodyBone.isEmpty()) {
            return;
        }

        // Create render layer for the beacon beam effect
        class_1921 beamRenderLayer = createBeaconBeamLayer(texturePath);
        if (beamRenderLayer == null) {
            return;
        }

        // Execute the rendering operation with error handling
        executeWithErrorHandling(poseStack, renderType, bufferSource, () -> {
            // Get the bone and render it if it's the correct geo animatable type
            GeoBone beamBone = bodyBone.get();
            // Only a SingletonGeoAnimatable is drawn; the beam is passed packed light 0 rather
            // than packedLight.
            if (animatable instanceof SingletonGeoAnimatable) {
                renderBoneRecursively(
                    poseStack, animatable, beamBone, beamRenderLayer, bufferSource,
                    partialTick, 0, DEFAULT_ALPHA
                );
            }
        });
    }
}
