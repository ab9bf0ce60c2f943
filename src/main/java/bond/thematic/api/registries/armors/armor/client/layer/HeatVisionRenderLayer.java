/*
 * Draws an extra beam model on the armor's head bone while this layer's ability is held down.
 * renderForBone first lets the base layer draw every bone. For the bone named armorHead it then
 * checks, in order, the current living entity, its armor, the armor's ability for this layer's
 * abilityID, and whether that ability is held down. The beam's model and texture paths start from
 * the built-in beam assets, and the ability's assets override each one separately. The beam
 * model's own armorHead bone is then drawn recursively with a beacon-beam layer built from the
 * texture, through the base class's executeWithErrorHandling.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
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

public class HeatVisionRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {

    // Константы для рендеринга
    private static final String DEFAULT_MODEL = "geo/item/beam.geo.json";
    /**
     * Used when the ability has no assets() or when assets().texture() is null. DEFAULT_MODEL
     * covers the model path the same way.
     */
    private static final String DEFAULT_TEXTURE = "textures/armor/beam.png";
    /**
     * One name serves two lookups: it picks the armor bone that triggers the beam, and the bone
     * drawn from the beam model. Both models must name that bone armorHead.
     */
    private static final String ARMOR_HEAD = "armorHead";

    public HeatVisionRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID) {
        super(renderer, abilityID);
    }

    @Override
    public void renderForBone(@NotNull class_4587 poseStack, @Nullable T animatable, @Nullable GeoBone bone,
                              @Nullable class_1921 renderType, @Nullable class_4597 bufferSource,
                              @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        // A null in any of these arguments ends the call before the base rendering runs, so the
        // base layer never gets these nulls from here.
        if (animatable == null || bone == null || renderType == null || bufferSource == null || buffer == null) return;

        // Runs for every bone before the bone-name filter below, so the beam is drawn on top of
        // the normal armor and never replaces it.
        super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

        if (!ARMOR_HEAD.equals(bone.getName())) return;

        class_1309 livingEntity = this.getCurrentLivingEntity();
        if (livingEntity == null) return;

        ThematicArmor armor = getArmor(livingEntity);
        if (armor == null) return;

        ThematicAbility beamAbility = getAbility(armor);
        if (beamAbility == null) return;

        // Проверяем, что способность удерживается
        if (!AbilityUtils.isHeldDown(livingEntity, this.abilityID)) return;

        // Определяем модель и текстуру
        String modelPath = DEFAULT_MODEL;
        String texturePath = DEFAULT_TEXTURE;

        // Each path is overridden on its own. For example, assets with a texture but a null model
        // give the ability's texture on the default beam.geo.json.
        if (beamAbility.assets() != null) {
            if (beamAbility.assets().texture() != null) {
                texturePath = beamAbility.assets().texture();
            }
            if (beamAbility.assets().model() != null) {
                modelPath = beamAbility.assets().model();
            }
        }

        // Получаем и рендерим 3D-модель луча
        BakedGeoModel geoModel = this.getBakedModel(modelPath);
        if (geoModel == null) return;

        Optional<GeoBone> headBone = this.getBone(geoModel, ARMOR_HEAD);
        // If the beam model has no bone named armorHead, nothing is drawn for it.
        if (headBone.isEmpty()) return;

        class_1921 beamRenderLayer = createBeaconBeamLayer(texturePath);
        if (beamRenderLayer == null) return;

        executeWithErrorHandling(poseStack, renderType, bufferSource, () -> {
            GeoBone beamBone = headBone.get();
            // The beam is drawn only for SingletonGeoAnimatable instances. Other animatables pass
            // every earlier guard but get no beam.
            if (animatable instanceof SingletonGeoAnimatable) {
                renderBoneRecursively(poseStack, animatable, beamBone, beamRenderLayer, bufferSource, partialTick, 0, 1.0f);
            }
        });
    }
}
