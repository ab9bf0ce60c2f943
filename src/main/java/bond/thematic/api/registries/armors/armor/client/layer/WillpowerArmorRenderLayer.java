/*
 * Render layer that draws every armor bone a second time with a translucent beacon-beam style
 * layer while a given ability is active. After the base rendering, each bone whose name starts
 * with armor is redrawn at alpha 0.6. The texture comes from the ability's assets, or else from a
 * path built from the ability id.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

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

public class WillpowerArmorRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {
    private static final float ARMOR_ALPHA = 0.6f;

    public WillpowerArmorRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID) {
        super(renderer, abilityID);
    }

    @Override
    public void renderForBone(@NotNull class_4587 poseStack, @Nullable T animatable, @Nullable GeoBone bone,
                              @Nullable class_1921 renderType, @Nullable class_4597 bufferSource,
                              @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        if (animatable == null || bone == null || renderType == null || bufferSource == null || buffer == null) return;

        super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

        // The check runs per bone, so each armor-prefixed bone is redrawn in its own call.
        if (!bone.getName().startsWith("armor")) return;

        class_1309 livingEntity = this.getCurrentLivingEntity();
        ThematicAbility ability = this.getAbility(this.getArmor(livingEntity));
        // The ability must be present on the armor and pass isActive; the hand beam uses
        // isHeldDown instead.
        if (ability == null || !AbilityUtils.isActive(livingEntity, this.abilityID)) return;

        // Example: an id green_shield with no texture asset gives textures/armor/green_beam.png,
        // and an id without an underscore uses the whole id.
        class_1921 layer = this.createBeaconBeamLayer(ability.assets() != null && ability.assets().texture() != null ? ability.assets().texture() : "textures/armor/" + this.abilityID.split("_")[0] + "_beam.png");
        if (layer == null) return;

        // The current bone itself is redrawn with light 0, rather than a bone from a separate
        // model.
        executeWithErrorHandling(poseStack, renderType, bufferSource, () ->
                renderBoneRecursively(poseStack, animatable, bone, layer, bufferSource, partialTick, 0, ARMOR_ALPHA));
    }
}
