/*
 * Render layer that draws a beam model on one arm while the wearer holds down a given ability. The
 * constructor picks the right or left arm bone name. On each call the base rendering runs first,
 * and then only the chosen arm bone goes on. The ability is resolved from the wearer's armor and
 * checked as held down. Model and texture paths come from its assets or the default beam files,
 * and the bone of the same arm name is rendered from that model with a beacon-beam style layer.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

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

public class HandBeamRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {
    private static final String DEFAULT_MODEL = "geo/item/beam.geo.json";
    private static final String DEFAULT_TEXTURE = "textures/armor/beam.png";

    private final String armBone;

    public HandBeamRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID, boolean rightArm) {
        super(renderer, abilityID);
        // Bones are matched by exact name, so the armor model and any beam model must use these
        // two bone names.
        this.armBone = rightArm ? "armorRightArm" : "armorLeftArm";
    }

    @Override
    public void renderForBone(@NotNull class_4587 poseStack, @Nullable T animatable, @Nullable GeoBone bone,
                              @Nullable class_1921 renderType, @Nullable class_4597 bufferSource,
                              @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        if (animatable == null || bone == null || renderType == null || bufferSource == null || buffer == null) return;

        super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

        if (!this.armBone.equals(bone.getName())) return;

        class_1309 livingEntity = this.getCurrentLivingEntity();
        ThematicAbility ability = this.getAbility(this.getArmor(livingEntity));
        // Both checks must pass, so an armor without this ability, or an ability that is not held,
        // draws no beam.
        if (ability == null || !AbilityUtils.isHeldDown(livingEntity, this.abilityID)) return;

        // Each path falls back on its own, so assets giving only a texture still use the default
        // beam model.
        String modelPath = ability.assets() != null && ability.assets().model() != null ? ability.assets().model() : DEFAULT_MODEL;
        String texturePath = ability.assets() != null && ability.assets().texture() != null ? ability.assets().texture() : DEFAULT_TEXTURE;
        // The beam model's bone is looked up under the same arm name as the armor bone.
        Optional<GeoBone> part = this.getBone(this.getBakedModel(modelPath), this.armBone);
        class_1921 layer = this.createBeaconBeamLayer(texturePath);
        if (part.isEmpty() || layer == null) return;

        // Light 0 is passed here instead of the wearer's packedLight.
        executeWithErrorHandling(poseStack, renderType, bufferSource, () ->
                renderBoneRecursively(poseStack, animatable, part.get(), layer, bufferSource, partialTick, 0, DEFAULT_ALPHA));
    }
}
