package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Base class for all Thematic render layers that provides common functionality.
 */
public abstract class BaseThematicRenderLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    
    /**
     * Every bone drawn through renderBoneRecursively uses this overlay, whatever overlay the
     * caller was given.
     */
    protected static final int DEFAULT_OVERLAY = class_4608.field_21444;
    protected static final float DEFAULT_ALPHA = 1.0f;
    
    protected final ThematicArmorRenderer armorRenderer;
    protected final String abilityID;
    
    /**
     * Constructor for base render layer.
     * 
     * @param renderer The geo renderer
     * @param abilityID The ability ID for this layer
     */
    public BaseThematicRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID) {
        super(renderer);
        // The renderer must be a ThematicArmorRenderer; any other GeoRenderer throws
        // ClassCastException here, when the layer is built.
        this.armorRenderer = (ThematicArmorRenderer) renderer;
        this.abilityID = abilityID;
    }
    
    /**
     * Gets the current living entity from the armor renderer.
     * 
     * @return The current living entity or null if not available
     */
    @Nullable
    protected class_1309 getCurrentLivingEntity() {
        // Returns null when there is no current entity or it is not a class_1309, so callers treat
        // null as "skip this layer".
        if (armorRenderer == null || armorRenderer.getCurrentEntity() == null) {
            return null;
        }
        
        if (!(armorRenderer.getCurrentEntity() instanceof class_1309)) {
            return null;
        }
        
        return (class_1309) armorRenderer.getCurrentEntity();
    }
    
    /**
     * Gets the ThematicArmor instance for the given entity.
     * 
     * @param livingEntity The living entity
     * @return The ThematicArmor instance or null if not available
     */
    @Nullable
    protected ThematicArmor getArmor(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) {
            return null;
        }
        return ThematicHelper.getArmor(livingEntity);
    }
    
    /**
     * Gets the ThematicAbility instance for this layer.
     * 
     * @param armor The ThematicArmor instance
     * @return The ThematicAbility instance or null if not available
     */
    @Nullable
    protected ThematicAbility getAbility(@Nullable ThematicArmor armor) {
        // The constructor marks abilityID @NotNull, but nothing enforces it, so a null ID is still
        // checked here.
        if (armor == null || abilityID == null) {
            return null;
        }
        return armor.getAbility(abilityID);
    }
    
    /**
     * Loads a baked geo model from the specified model path.
     * 
     * @param modelPath The model path
     * @return The baked geo model or null if not found
     */
    @Nullable
    protected BakedGeoModel getBakedModel(@Nullable String modelPath) {
        // A null or empty path returns null without a lookup. Otherwise the key is in the
        // "thematic" namespace, so "geo/item/water_dome.geo.json" looks up
        // thematic:geo/item/water_dome.geo.json. It also returns null if that model was never
        // baked.
        if (modelPath == null || modelPath.isEmpty()) {
            return null;
        }
        return GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", modelPath));
    }
    
    /**
     * Gets a bone from the model by name.
     * 
     * @param model The baked geo model
     * @param boneName The bone name
     * @return Optional containing the bone or empty if not found
     */
    @NotNull
    protected Optional<GeoBone> getBone(@Nullable BakedGeoModel model, @Nullable String boneName) {
        if (model == null || boneName == null || boneName.isEmpty()) {
            return Optional.empty();
        }
        return model.getBone(boneName);
    }
    
    /**
     * Creates a beacon beam render layer from a texture.
     * 
     * @param texturePath The texture path
     * @return The render layer or null if texture path is invalid
     */
    @Nullable
    protected class_1921 createBeaconBeamLayer(@Nullable String texturePath) {
        if (texturePath == null || texturePath.isEmpty()) {
            return null;
        }
        // Uses the same "thematic" namespace as getBakedModel, so texture paths are relative to
        // that namespace's root.
        return class_1921.method_23592(class_2960.method_43902("thematic", texturePath), true);
    }
    
    /**
     * Creates a translucent render layer from a texture.
     * 
     * @param texturePath The texture path
     * @return The render layer or null if texture path is invalid
     */
    @Nullable
    protected class_1921 createTranslucentLayer(@Nullable String texturePath) {
        if (texturePath == null || texturePath.isEmpty()) {
            return null;
        }
        return class_1921.method_23580(class_2960.method_43902("thematic", texturePath));
    }
    
    /**
     * Executes rendering operations with proper error handling and cleanup.
     * 
     * @param poseStack The pose stack
     * @param renderType The render type (for cleanup)
     * @param bufferSource The buffer source (for cleanup)
     * @param renderOperation The rendering operation to execute
     */
    protected void executeWithErrorHandling(
            @NotNull class_4587 poseStack,
            @Nullable class_1921 renderType,
            @Nullable class_4597 bufferSource,
            @NotNull Runnable renderOperation
    ) {
        // This call is paired with method_22909 in the finally block, so the pose stack stays
        // balanced even when the operation throws. A leftover entry would otherwise shift
        // everything drawn after this layer.
        poseStack.method_22903();
        try {
            renderOperation.run();
        } catch (Exception e) {
            // Only the message is logged and the exception is swallowed, so the rest of the frame
            // still renders.
            Thematic.LOGGER.error("Error in render layer: {}", e.getLocalizedMessage());
        } finally {
            // Switch the buffer back to the original render type
            if (bufferSource != null && renderType != null) {
                // This runs before the pose is restored and is skipped if either argument is null,
                // leaving the caller on whatever buffer the operation last requested.
                bufferSource.getBuffer(renderType);
            }
            poseStack.method_22909();
        }
    }
    
    /**
     * Renders a bone recursively with error handling.
     * 
     * @param poseStack The pose stack
     * @param animatable The animatable
     * @param bone The bone to render
     * @param renderLayer The render layer
     * @param bufferSource The buffer source
     * @param partialTick The partial tick
     * @param packedLight The packed light
     * @param alpha The alpha value
     */
    protected void renderBoneRecursively(
            @NotNull class_4587 poseStack,
            @Nullable T animatable,
            @Nullable GeoBone bone,
            @Nullable class_1921 renderLayer,
            @Nullable class_4597 bufferSource,
            float partialTick,
            int packedLight,
            float alpha
    ) {
        // Any missing argument makes this a silent no-op rather than an error.
        if (animatable == null || bone == null || renderLayer == null || bufferSource == null) {
            return;
        }
        
        class_4588 buffer = bufferSource.getBuffer(renderLayer);
        if (buffer == null) {
            return;
        }
        
        try {
            // The tint is fixed at white (1, 1, 1), so only alpha varies. Exceptions stay local,
            // so one failing bone does not abort the caller.
            AzureHelper.renderRecursively(
                poseStack, animatable, bone, renderLayer, bufferSource, buffer,
                true, (float) RenderUtils.getCurrentTick(), packedLight, DEFAULT_OVERLAY,
                1.0f, 1.0f, 1.0f, alpha
            );
        } catch (Exception e) {
            Thematic.LOGGER.error("Error rendering bone: {}", e.getLocalizedMessage());
        }
    }
}
