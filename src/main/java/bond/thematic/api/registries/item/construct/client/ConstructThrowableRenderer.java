/*
 * GeckoLib entity renderer for class_1665 entities that draws them with the shared construct
 * texture. preRender applies two rotations taken from the entity before the base pass, so they
 * carry into the model. actuallyRender replaces the incoming colour with constructColor of the
 * owner's CorpsType, or of GREEN when there is none, at an alpha of 0.85.
 */
package bond.thematic.api.registries.item.construct.client;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ConstructThrowableRenderer<T extends class_1665 & GeoEntity> extends GeoEntityRenderer<T> {
    /**
     * Same texture path as ConstructModel, so thrown and held constructs share one image.
     */
    private static final class_2960 CONSTRUCT_TEXTURE = class_2960.method_43902("thematic", "textures/item/construct.png");

    public ConstructThrowableRenderer(class_5617.class_5618 renderManager, class_2960 identifier) {
        super(renderManager, new DefaultedItemGeoModel<>(identifier));
    }

    @Override
    public class_2960 method_3931(T animatable) {
        return CONSTRUCT_TEXTURE;
    }

    @Override
    public class_1921 getRenderType(T animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23592(texture, true);
    }

    @Override
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Each angle is class_3532.method_16439 of partialTick between a stored field and its
        // matching getter, offset by -90 and +90 degrees. The field_40716 rotation is applied
        // first, and both come before super.preRender so every later transform sits inside them.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) - 90.0f));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455()) + 90.0f));
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only an owner that is a class_1309 is looked up; any other owner, or none at all, leaves
        // corpsType null.
        CorpsType corpsType = animatable.method_24921() instanceof class_1309 owner ? ThematicHelper.getCorpsType(owner) : null;
        // A null corps falls back to CorpsType.GREEN, so unowned projectiles still get a tint. The
        // red, green and blue passed in are always ignored.
        float[] color = ConstructRenderer.constructColor((corpsType == null ? CorpsType.GREEN : corpsType).getColor().getColor());
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color[0], color[1], color[2], 0.85f);
    }
}
