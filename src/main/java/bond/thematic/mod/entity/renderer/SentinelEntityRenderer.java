/*
 * Renders the sentinel through GeckoLib at four times its model size, with an extra layer added in
 * the constructor. renderChildBones lets the normal bone pass run first; then, only for the
 * rightArmBottom bone and only while the BEAM animation data is TRUE, it draws the beam bone from
 * a separate baked model with its own texture and render layer.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.AzureHelper;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.ai.SentinelEntity;
import bond.thematic.mod.entity.model.SentinelModel;

import java.util.Optional;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.RenderUtils;

/** GeckoLib renderer for `SentinelEntity`, drawn at 4× scale with an
 *  invulnerability layer. Also draws a beam on the right arm while the
 *  `BEAM` animation flag is set.
 */
public class SentinelEntityRenderer extends GeoEntityRenderer<SentinelEntity> {

    public SentinelEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SentinelModel());
        this.scaleHeight = 4.0F;
        this.scaleWidth  = 4.0F;
        this.addRenderLayer(new SentinelInvulnerableLayer(this));
    }

    @Override
    public void renderChildBones(class_4587 poseStack, SentinelEntity animatable, GeoBone bone,
                                  class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
                                  boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                                  float red, float green, float blue, float alpha) {
        super.renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender,
                               partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        // The bone name match ignores case; every other bone returns straight after the normal
        // pass.
        if (!bone.getName().equalsIgnoreCase("rightArmBottom")) return;
        // Boolean.TRUE.equals treats absent or null animation data as off instead of failing on
        // unboxing.
        if (!Boolean.TRUE.equals(animatable.getAnimData(ThematicEntities.BEAM))) return;

        // load the willpower_beam.geo.json bone (overlay rendered on top of the hand)
        BakedGeoModel geoModel = GeckoLibCache.getBakedModels().get(
            class_2960.method_43902("thematic", "geo/armor/willpower_beam.geo.json"));
        // getBone returns an Optional, so without a beam bone nothing extra is drawn, but the
        // buffer is still switched back below.
        Optional<GeoBone> beam = geoModel.getBone("beam");
        if (beam.isPresent()) {
            String path = "textures/abilities/plasma_beam.png";
            class_1921 beamLayer = class_1921.method_23592(
                class_2960.method_43902("thematic", path), true);
            // The overlay is drawn with light 0, the default overlay, white at full alpha and
            // GeckoLib's current tick as the partial tick, not the entity's own light or
            // partialTick.
            AzureHelper.renderRecursively(poseStack, animatable, beam.get(), beamLayer,
                bufferSource, bufferSource.getBuffer(beamLayer), true,
                (float) RenderUtils.getCurrentTick(), 0,
                class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        bufferSource.getBuffer(renderType);   // switch back to the original render type's buffer
    }
}
