/*
 * Takes over GeckoLib item rendering for stacks whose tag holds both a "color" key and a "prefix"
 * string. For those stacks it draws the baked model with a texture picked by that prefix instead
 * of the model's own. The injection reads the stack and perspective that the target renderer keeps
 * in its fields and cancels the original body. On first passes it repeats the animation setup,
 * then swaps the render layer and buffer before handing off to GeoRenderer's default drawing.
 * Stacks lacking either key render unchanged.
 */
package bond.thematic.api.mixin.guns;

import com.vicmatskiv.pointblank.util.MiscUtil;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_756;
import net.minecraft.class_811;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

@Mixin(software.bernie.geckolib.renderer.GeoItemRenderer.class)
public abstract class GeoItemRenderer <T extends class_1792 & GeoAnimatable> extends class_756 implements GeoRenderer<T> {


    @Shadow protected T animatable;

    /**
     * Set by the target renderer for the item being drawn; when it is null the injection returns
     * at once and leaves rendering to the original body.
     */
    @Shadow protected class_1799 currentItemStack;

    @Shadow protected class_811 renderPerspective;

    /**
     * Present only so the class compiles against class_756; Mixin does not copy mixin constructors
     * into the target.
     */
    public GeoItemRenderer(class_824 blockEntityRenderDispatcher, class_5599 entityModelLoader) {
        super(blockEntityRenderDispatcher, entityModelLoader);
    }

    @Shadow
    public abstract void method_3166(class_1799 itemStack, class_811 transformType, class_4587 matrices,
                                class_4597 vertexConsumers, int light, int overlay);

    @Override
    @Shadow public abstract T getAnimatable();

    @Inject(method = "actuallyRender(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/item/Item;Lsoftware/bernie/geckolib/cache/object/BakedGeoModel;Lnet/minecraft/client/render/RenderLayer;Lnet/minecraft/client/render/VertexConsumerProvider;Lnet/minecraft/client/render/VertexConsumer;ZFIIFFFF)V", at = @At("HEAD"), cancellable = true)
    public void overrideRenderer(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, CallbackInfo ci) {
        if(currentItemStack == null){
            return;
        }
        // Both keys are required: "color" only needs to exist and its value is never read, while
        // "prefix" names the texture.
        boolean hasColorTag = false;
        class_2487 nbt = MiscUtil.getTag(currentItemStack);
        String prefix = null;
        if(nbt != null) {
            if(nbt.method_10545("color"))
                hasColorTag = true;
            if(nbt.method_10545("prefix"))
                prefix = nbt.method_10558("prefix");
        }
        if(!hasColorTag || prefix == null){
            return;
        }

        // Cancelling here stops the original body, so the model is drawn once, by the call at the
        // end of this method.
        ci.cancel();
        // Animation state is built and handled only on a first pass; re-render passes skip this
        // block and go straight to drawing.
        if(!isReRender) {
            AnimationState<T> animationState = new AnimationState<T>(animatable, 0, 0, partialTick, false);
            long instanceId = getInstanceId(animatable);
            GeoModel <T> currentModel = getGeoModel();

            animationState.setData(DataTickets.TICK, animatable.getTick(currentItemStack));
            animationState.setData(DataTickets.ITEM_RENDER_PERSPECTIVE, this.renderPerspective);
            animationState.setData(DataTickets.ITEMSTACK, currentItemStack);
            // The perspective is also stored on the animation manager for this instance, not just
            // on the per-frame AnimationState.
            animatable.getAnimatableInstanceCache().getManagerForId(instanceId).setData(DataTickets.ITEM_RENDER_PERSPECTIVE, this.renderPerspective);
            currentModel.addAdditionalStateData(animatable, instanceId, animationState::setData);
            currentModel.handleAnimations(animatable, instanceId, animationState);
        }




        if(prefix == null)
            return;
        // For prefix "gold" this gives the location thematic:textures/armor/gold.png.
        String texturePath = "textures/armor/"+prefix+".png";
        renderType = class_1921.method_23592(new class_2960("thematic", texturePath),true);
        // The buffer must come from the new layer; otherwise vertices would still go to the buffer
        // the caller opened for the model's own texture.
        buffer = bufferSource.getBuffer(renderType);
        // Calls the interface default directly, skipping the class override this injection is
        // attached to, so the injection is not entered again.
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

}
