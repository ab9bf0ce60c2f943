/*
 * Adds a second pass over the sentinel's already baked model. render builds a scrolling render
 * type from the layer's texture and calls the parent renderer's actuallyRender with it, tinted
 * grey, unless the early return applies.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ai.SentinelEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Energy-swirl overlay drawn while the sentinel cannot be hurt: during its
 *  spawn animation and while it carries the resistance effect.
 */
public class SentinelInvulnerableLayer extends GeoRenderLayer<SentinelEntity> {
    private static final class_2960 TEXTURE = class_2960.method_43902("thematic", "textures/entity/sentinel_invulnerable.png");

    public SentinelInvulnerableLayer(GeoRenderer<SentinelEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(class_4587 poseStack, SentinelEntity animatable, BakedGeoModel bakedModel, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        // Returns when method_5863 is true and the entity lacks field_5907. If either condition
        // fails, the overlay draws.
        if (animatable.method_5863() && !animatable.method_6059(ThematicStatusEffects.field_5907)) return;

        // Advances 0.01 per tick and wraps at 1. For example, field_6012 150 with partialTick 0
        // gives 1.5 % 1 = 0.5, so the pattern repeats every 100 ticks.
        float offset = ((animatable.field_6012 + partialTick) * 0.01F) % 1.0F;
        class_1921 swirl = class_1921.method_23018(TEXTURE, offset, offset);
        // Passing isReRender as true marks this as a repeat pass over the posed model. The colour
        // is halved with full alpha, and the overlay argument is replaced by field_21444.
        getRenderer().actuallyRender(poseStack, animatable, bakedModel, swirl, bufferSource, bufferSource.getBuffer(swirl), true, partialTick, packedLight, class_4608.field_21444, 0.5F, 0.5F, 0.5F, 1.0F);
    }
}
