/*
 * Render layer that overlays an ice model on the armor body while the wearer has the FROZEN status
 * effect. Each bone first gets the base layer's rendering. Then, only for the armorBody bone and
 * only while the effect is present, the layer loads the baked freeze model and takes its armorBody
 * bone. That bone is rendered recursively with a beacon-beam style layer built from the freeze
 * texture.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class FreezeRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {
    private static final String MODEL = "geo/item/freeze.geo.json";
    private static final String TEXTURE = "textures/armor/freeze.png";
    private static final String ARMOR_BODY = "armorBody";

    public FreezeRenderLayer(@NotNull GeoRenderer<T> renderer) {
        super(renderer, "frozen");
    }

    @Override
    public void renderForBone(@NotNull class_4587 poseStack, @Nullable T animatable, @Nullable GeoBone bone,
                              @Nullable class_1921 renderType, @Nullable class_4597 bufferSource,
                              @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        // Any missing render argument skips the whole layer, including the base rendering.
        if (animatable == null || bone == null || renderType == null || bufferSource == null || buffer == null) return;

        super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

        // Limiting the overlay to armorBody draws the ice once per model instead of once for every
        // bone.
        if (!ARMOR_BODY.equals(bone.getName())) return;

        class_1309 livingEntity = this.getCurrentLivingEntity();
        // FROZEN is applied by the frozen ability effect, and without it the bone gets only the
        // base rendering.
        if (livingEntity == null || !livingEntity.method_6059(ThematicStatusEffects.FROZEN)) return;

        Optional<GeoBone> ice = this.getBone(this.getBakedModel(MODEL), ARMOR_BODY);
        class_1921 layer = this.createBeaconBeamLayer(TEXTURE);
        // A freeze model without an armorBody bone, or a layer that could not be created, simply
        // draws nothing.
        if (ice.isEmpty() || layer == null) return;

        // Rendering is wrapped in the base class's error handling and passes through the wearer's
        // own packedLight.
        executeWithErrorHandling(poseStack, renderType, bufferSource, () ->
                renderBoneRecursively(poseStack, animatable, ice.get(), layer, bufferSource, partialTick, packedLight, DEFAULT_ALPHA));
    }
}
