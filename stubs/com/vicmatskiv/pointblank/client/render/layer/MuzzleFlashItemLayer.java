// Stand-in for PointBlank's MuzzleFlashItemLayer: the muzzle flash layer of a gun; it only works out the flash colour and draws nothing.
package com.vicmatskiv.pointblank.client.render.layer;

import com.vicmatskiv.pointblank.client.render.RenderPass;
import com.vicmatskiv.pointblank.feature.Feature;
import com.vicmatskiv.pointblank.item.GunItem;
import java.util.List;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class MuzzleFlashItemLayer extends FeaturePassLayer<GunItem> {
    protected float[] lastColor = new float[] {1, 1, 1, 1};

    public MuzzleFlashItemLayer(GeoRenderer<GunItem> renderer) {
        super(renderer, Feature.class, RenderPass.MUZZLE_FLASH, List.of("muzzleflash"), true, null);
    }

    public float[] getLastColor() {
        return this.lastColor;
    }

    public void render(BakedGeoModel model, class_4587 poseStack, class_4597 bufferSource, GunItem animatable, class_1921 renderType, class_4588 buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.lastColor = new float[] {red, green, blue, alpha};
    }
}
