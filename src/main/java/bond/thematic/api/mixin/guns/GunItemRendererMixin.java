/*
 * Cancels the scope drawing methods of the gun renderer (renderReticleWithParallax, renderPipMask,
 * renderPipOverlay and renderPip) for any gun stack whose tag contains a "color" key. Each hook
 * runs at the head of its target and reads currentItemStack, inherited from GeckoLib's item
 * renderer. It cancels the target when the key is present; otherwise the target runs as usual.
 * remap = false leaves the target names unmapped, so they must match the library's own method
 * names exactly.
 */
package bond.thematic.api.mixin.guns;

import com.vicmatskiv.pointblank.client.render.GunItemRenderer;
import com.vicmatskiv.pointblank.client.render.RenderApprover;
import com.vicmatskiv.pointblank.client.render.RenderPass;
import com.vicmatskiv.pointblank.client.render.RenderPassGeoRenderer;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.util.MiscUtil;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

@Mixin(value = GunItemRenderer.class, remap = false)
public abstract class GunItemRendererMixin extends software.bernie.geckolib.renderer.GeoItemRenderer<GunItem> implements RenderPassGeoRenderer<GunItem>, RenderApprover {
    /**
     * Only satisfies the superclass constructor for compilation; it is not merged into the target.
     */
    public GunItemRendererMixin(GeoModel<GunItem> modelProvider) {
        super(modelProvider);
    }

    @Override
    @Shadow
    public abstract class_2960 getTextureLocation(GunItem animatable);

    @Shadow
    public abstract RenderPass getRenderPass();

    @Inject(at = @At("HEAD"), method = "renderReticleWithParallax", cancellable = true)
    public void onReticleRender(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress, float maxAngularOffsetCos, CallbackInfo ci){
        // With no stack there is nothing to check, so the reticle is drawn normally.
        if(currentItemStack == null)
            return;
        class_2487 nbt = MiscUtil.getTag(currentItemStack);
        // Only the key's presence matters; its value is not read, and a stack without a tag keeps
        // its reticle.
        if(nbt != null && nbt.method_10545("color")){
            ci.cancel();
        }
    }  @Inject(at = @At("HEAD"), method = "renderPipMask", cancellable = true)
    public void onReticleRender(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress, CallbackInfo ci){
        // Same rule applied to renderPipMask; the onReticleRender overloads are told apart by
        // their parameter lists, which mirror their targets.
        if(currentItemStack == null)
            return;
        class_2487 nbt = MiscUtil.getTag(currentItemStack);
        if(nbt != null && nbt.method_10545("color")){
            ci.cancel();
        }
    }  @Inject(at = @At("HEAD"), method = "renderPipOverlay", cancellable = true)
    public void onReticleRender(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress, boolean isParallaxEnabled, CallbackInfo ci){
        if(currentItemStack == null)
            return;
        class_2487 nbt = MiscUtil.getTag(currentItemStack);
        if(nbt != null && nbt.method_10545("color")){
            ci.cancel();
        }
    }
    /**
     * renderPip follows the same rule, so with a "color" key none of the four scope methods draws
     * anything.
     */
    @Inject(at = @At("HEAD"), method = "renderPip", cancellable = true)
    public void onRenderPip(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, float red, float green, float blue, double aimingProgress, CallbackInfo ci){
        if(currentItemStack == null)
            return;
        class_2487 nbt = MiscUtil.getTag(currentItemStack);
        if(nbt != null && nbt.method_10545("color")){
            ci.cancel();
        }
    }
}
