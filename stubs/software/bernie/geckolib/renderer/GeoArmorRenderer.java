// Stand-in for GeckoLib's GeoArmorRenderer: an armor model that finds its armor bones, sets their visibility per slot and runs the animation pass; draws nothing.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_630;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * prepForRender stores the entity, stack, item and slot, and must come first, since method_2828
 * returns early while no item is set. Each render then caches the eight armor bones once per baked
 * model, copies the head rotation, shows only the current slot's bones and runs one animation
 * pass.
 */
public class GeoArmorRenderer<T extends class_1792 & GeoItem> extends class_572<class_1309> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;
    protected class_572<?> baseModel;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    protected BakedGeoModel lastModel = null;
    protected GeoBone head = null;
    protected GeoBone body = null;
    protected GeoBone rightArm = null;
    protected GeoBone leftArm = null;
    protected GeoBone rightLeg = null;
    protected GeoBone leftLeg = null;
    protected GeoBone rightBoot = null;
    protected GeoBone leftBoot = null;
    protected class_1297 currentEntity = null;
    protected class_1799 currentStack = null;
    protected class_1304 currentSlot = null;

    public GeoArmorRenderer(GeoModel<T> model) {
        // The base model's parts are empty parts built by emptyBipedRoot, whereas GeckoLib bakes
        // them from the player's inner armor layer.
        super(emptyBipedRoot());
        this.model = model;
    }

    private static class_630 emptyBipedRoot() {
        Map<String, class_630> children = new HashMap<>();
        for (String name : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            children.put(name, new class_630(List.of(), Map.of()));
        }
        return new class_630(List.of(), children);
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public T getAnimatable() {
        return this.animatable;
    }

    public class_1297 getCurrentEntity() {
        return this.currentEntity;
    }

    public class_1799 getCurrentStack() {
        return this.currentStack;
    }

    public class_1304 getCurrentSlot() {
        return this.currentSlot;
    }

    @Override
    public long getInstanceId(T animatable) {
        return GeoItem.getId(this.currentStack);
    }

    @Override
    public class_2960 getTextureLocation(T animatable) {
        return GeoRenderer.super.getTextureLocation(animatable);
    }

    @Override
    public class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return GeoRenderer.super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    public GeoArmorRenderer<T> withScale(float scale) {
        return withScale(scale, scale);
    }

    public GeoArmorRenderer<T> withScale(float scaleWidth, float scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        return this;
    }

    public GeoBone getHeadBone() {
        return this.model.getBone("armorHead").orElse(null);
    }

    public GeoBone getBodyBone() {
        return this.model.getBone("armorBody").orElse(null);
    }

    public GeoBone getRightArmBone() {
        return this.model.getBone("armorRightArm").orElse(null);
    }

    public GeoBone getLeftArmBone() {
        return this.model.getBone("armorLeftArm").orElse(null);
    }

    public GeoBone getRightLegBone() {
        return this.model.getBone("armorRightLeg").orElse(null);
    }

    public GeoBone getLeftLegBone() {
        return this.model.getBone("armorLeftLeg").orElse(null);
    }

    public GeoBone getRightBootBone() {
        return this.model.getBone("armorRightBoot").orElse(null);
    }

    public GeoBone getLeftBootBone() {
        return this.model.getBone("armorLeftBoot").orElse(null);
    }

    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        if (this.lastModel == bakedModel)
            return;
        this.lastModel = bakedModel;
        this.head = getHeadBone();
        this.body = getBodyBone();
        this.rightArm = getRightArmBone();
        this.leftArm = getLeftArmBone();
        this.rightLeg = getRightLegBone();
        this.leftLeg = getLeftLegBone();
        this.rightBoot = getRightBootBone();
        this.leftBoot = getLeftBootBone();
    }

    @SuppressWarnings("unchecked")
    public void prepForRender(class_1297 entity, class_1799 stack, class_1304 slot, class_572<?> baseModel) {
        if (entity == null || slot == null || baseModel == null)
            return;
        this.baseModel = baseModel;
        this.currentEntity = entity;
        this.currentStack = stack;
        this.animatable = (T) stack.method_7909();
        this.currentSlot = slot;
    }

    protected void applyBaseTransformations(class_572<?> baseModel) {
        // Only the head bone follows its base model part here; GeckoLib matches the body, arm, leg
        // and boot bones to theirs as well.
        if (this.head != null && baseModel.field_3398 != null)
            this.head.updateRotation(-baseModel.field_3398.field_3654, -baseModel.field_3398.field_3675, baseModel.field_3398.field_3674);
    }

    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        method_2805(false);
        if (currentSlot == class_1304.field_6169) {
            setBoneVisible(this.head, true);
        } else if (currentSlot == class_1304.field_6174) {
            setBoneVisible(this.body, true);
            setBoneVisible(this.rightArm, true);
            setBoneVisible(this.leftArm, true);
        } else if (currentSlot == class_1304.field_6172) {
            setBoneVisible(this.rightLeg, true);
            setBoneVisible(this.leftLeg, true);
        } else if (currentSlot == class_1304.field_6166) {
            setBoneVisible(this.rightBoot, true);
            setBoneVisible(this.leftBoot, true);
        }
    }

    protected void setBoneVisible(GeoBone bone, boolean visible) {
        if (bone != null)
            bone.setHidden(!visible);
    }

    @Override
    public void method_2805(boolean visible) {
        super.method_2805(visible);
        setBoneVisible(this.head, visible);
        setBoneVisible(this.body, visible);
        setBoneVisible(this.rightArm, visible);
        setBoneVisible(this.leftArm, visible);
        setBoneVisible(this.rightLeg, visible);
        setBoneVisible(this.leftLeg, visible);
        setBoneVisible(this.rightBoot, visible);
        setBoneVisible(this.leftBoot, visible);
    }

    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (this.animatable == null)
            return;
        BakedGeoModel bakedModel = getGeoModel().getBakedModel(getGeoModel().getModelResource(this.animatable));
        class_1921 renderType = getRenderType(this.animatable, getTextureLocation(this.animatable), null, 0);
        // This stub passes partial tick 0 and no buffer source, and applies neither scaleWidth nor
        // scaleHeight; GeckoLib reads the frame's partial tick and buffer source from the client
        // and scales the model.
        preRender(poseStack, this.animatable, bakedModel, null, buffer, false, 0, packedLight, packedOverlay, red, green, blue, alpha);
        actuallyRender(poseStack, this.animatable, bakedModel, renderType, null, buffer, false, 0, packedLight, packedOverlay, red, green, blue, alpha);
        applyRenderLayers(poseStack, this.animatable, bakedModel, renderType, null, buffer, 0, packedLight, packedOverlay);
        postRender(poseStack, this.animatable, bakedModel, null, buffer, false, 0, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        grabRelevantBones(model);
        if (this.baseModel != null)
            applyBaseTransformations(this.baseModel);
        applyBoneVisibilityBySlot(this.currentSlot);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!isReRender) {
            AnimationState<T> animationState = new AnimationState<>(animatable, 0, 0, partialTick, false);
            long instanceId = getInstanceId(animatable);
            animationState.setData(DataTickets.TICK, animatable.getTick(this.currentEntity));
            animationState.setData(DataTickets.ITEMSTACK, this.currentStack);
            animationState.setData(DataTickets.ENTITY, this.currentEntity);
            this.model.addAdditionalStateData(animatable, instanceId, animationState::setData);
            this.model.handleAnimations(animatable, instanceId, animationState);
        }
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
