// Stand-in for PointBlank's GunItemRenderer: the gun item renderer with its scope passes; draws nothing.
package com.vicmatskiv.pointblank.client.render;

import com.vicmatskiv.pointblank.item.GunItem;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class GunItemRenderer extends GeoItemRenderer<GunItem> implements RenderPassGeoRenderer<GunItem>, RenderApprover {
    protected RenderPass renderPass = RenderPass.MAIN_ITEM;

    public GunItemRenderer(GeoModel<GunItem> model) {
        super(model);
    }

    @Override
    public RenderPass getRenderPass() {
        return this.renderPass;
    }

    public void setRenderPass(RenderPass renderPass) {
        this.renderPass = renderPass;
    }

    @Override
    public boolean approveRendering(RenderPass renderPass, String boneName) {
        return renderPass == this.renderPass;
    }

    @Override
    public class_2960 getTextureLocation(GunItem animatable) {
        return super.getTextureLocation(animatable);
    }

    /**
     * Empty in this stub, as are the three methods below, so no reticle, pip mask, overlay or pip
     * is drawn, unlike PointBlank's renderer, which draws them in its scope passes.
     */
    public void renderReticleWithParallax(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress, float maxAngularOffsetCos) {
    }

    public void renderPipMask(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress) {
    }

    public void renderPipOverlay(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress, boolean isParallaxEnabled) {
    }

    public void renderPip(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress) {
    }
}
