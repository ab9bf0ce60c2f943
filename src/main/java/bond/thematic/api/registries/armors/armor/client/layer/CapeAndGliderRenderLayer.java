package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * A geo render layer that handles the rendering of capes and gliders for thematic armor entities.
 * This layer is responsible for:
 * <ul>
 *     <li>Rendering capes when the entity is not gliding</li>
 *     <li>Rendering gliders when the entity is gliding</li>
 *     <li>Skipping rendering based on entity abilities and state</li>
 * </ul>
 *
 * <p>The layer uses the "armorBody" bone for positioning. It also considers various entity states
 * and abilities that might affect rendering visibility.</p>
 *
 * @param <T> The type of GeoAnimatable entity to render
 * @see GeoRenderLayer
 * @see ThematicArmor
 */
public class CapeAndGliderRenderLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * Matched case-insensitively here, unlike the exact match in CorpShieldRenderLayer.
     */
    private static final String ARMOR_BODY = "armorBody";
    private final ThematicArmorRenderer armorRenderer;

    /**
     * Creates a new CapeAndGliderRenderLayer with the specified renderer.
     *
     * @param renderer The GeoRenderer that this layer will be applied to
     */
    public CapeAndGliderRenderLayer(@NotNull GeoRenderer<T> renderer) {
        super(renderer);
        // The renderer must be a ThematicArmorRenderer, or construction throws ClassCastException.
        this.armorRenderer = (ThematicArmorRenderer) renderer;
    }

    /**
     * Renders the cape and glider effects for the specified bone.
     *
     * @param poseStack The current pose stack of the renderer
     * @param animatable The entity being rendered
     * @param bone The bone being rendered
     * @param renderType The render type to be used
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
        if (animatable == null || bone == null || renderType == null || bufferSource == null || buffer == null) {
            return;
        }

        // These returns come before the super call, so without a current entity even the default
        // bone rendering is skipped.
        if (armorRenderer == null || armorRenderer.getCurrentEntity() == null) {
            return;
        }

        // super runs for every bone. The cape and glider logic that follows runs only for
        // armorBody.
        super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        if (!ARMOR_BODY.equalsIgnoreCase(bone.getName())) return;

        if (!(armorRenderer.getCurrentEntity() instanceof class_1309 livingEntity)) {
            return;
        }

        // Handle player glow ability
        if (livingEntity instanceof class_1657 playerEntity &&
                class_310.method_1551().field_1724 != null &&
                AbilityUtils.isActive(playerEntity, "glow") &&
                !class_310.method_1551().field_1724.method_6057(livingEntity)) {
            return;
        }

        // Handle brood toggle
        if (AbilityUtils.isActive(livingEntity, "toggle_brood")) {
            return;
        }

        // The cape and glider come from the animatable, so a non-ThematicArmor animatable draws
        // neither.
        if (!(animatable instanceof ThematicArmor thematicArmor)) {
            return;
        }

        // Handle rendering based on entity state
        if (livingEntity.method_5854() instanceof AbstractVehicleEntity) {
            return;
        }

        // The glider needs both method_6128 and the "gliding" ability. Without the ability, the
        // cape is drawn even while method_6128 is true.
        if (livingEntity.method_6128() && AbilityUtils.hasAbility(livingEntity, "gliding")) {
            renderGlider(poseStack, bufferSource, livingEntity, thematicArmor, renderType, partialTick, packedLight);
        } else {
            renderCape(poseStack, bufferSource, livingEntity, thematicArmor, renderType, partialTick, packedLight);
        }
    }

    /**
     * Renders the glider effect for the specified entity.
     *
     * @param poseStack The current pose stack
     * @param bufferSource The buffer source for rendering
     * @param livingEntity The entity to render the glider for
     * @param thematicArmor The thematic armor instance
     * @param renderType The render type to use
     * @param partialTick The partial tick time
     * @param packedLight The packed light coordinates
     */
    private void renderGlider(
            @NotNull class_4587 poseStack,
            @NotNull class_4597 bufferSource,
            @NotNull class_1309 livingEntity,
            @NotNull ThematicArmor thematicArmor,
            @NotNull class_1921 renderType,
            float partialTick,
            int packedLight
    ) {
        Cape glider = thematicArmor.getGlider();
        if (glider == null) {
            return;
        }

        // The finally block restores the pose, then switches back to renderType so the remaining
        // bones are drawn with the original buffer. Errors are logged and swallowed.
        poseStack.method_22903();
        try {
            glider.render(poseStack, bufferSource, livingEntity, armorRenderer, partialTick, packedLight);
        } catch (Exception e) {
            Thematic.LOGGER.error("Error rendering glider: {}", e.getMessage());
        } finally {
            poseStack.method_22909();
            bufferSource.getBuffer(renderType);
        }
    }

    /**
     * Renders the cape effect for the specified entity.
     *
     * @param poseStack The current pose stack
     * @param bufferSource The buffer source for rendering
     * @param livingEntity The entity to render the cape for
     * @param thematicArmor The thematic armor instance
     * @param renderType The render type to use
     * @param partialTick The partial tick time
     * @param packedLight The packed light coordinates
     */
    private void renderCape(
            @NotNull class_4587 poseStack,
            @NotNull class_4597 bufferSource,
            @NotNull class_1309 livingEntity,
            @NotNull ThematicArmor thematicArmor,
            @NotNull class_1921 renderType,
            float partialTick,
            int packedLight
    ) {
        Cape cape = thematicArmor.getCape();
        if (cape == null) {
            return;
        }

        // Same pose and buffer restoration as renderGlider, so a failing cape cannot leave the
        // stack or buffer changed.
        poseStack.method_22903();
        try {
            cape.render(poseStack, bufferSource, livingEntity, armorRenderer, partialTick, packedLight);
        } catch (Exception e) {
            Thematic.LOGGER.error("Error rendering cape: {}", e.getMessage());
        } finally {
            poseStack.method_22909();
            bufferSource.getBuffer(renderType);
        }
    }
}
