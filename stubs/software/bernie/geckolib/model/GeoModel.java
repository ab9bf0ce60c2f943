// Stand-in for GeckoLib's GeoModel: names a model, texture and animation file and runs the animation pass.
package software.bernie.geckolib.model;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.loading.object.BakedAnimations;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Reads models and animations from GeckoLibCache; handleAnimations copies manager extra data the
 * renderer has not set, has each controller process the state, then calls setCustomAnimations,
 * moving no bones itself.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private BakedGeoModel currentModel;

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    public class_2960 getTextureResource(T animatable, GeoRenderer<T> renderer) {
        return getTexture(animatable);
    }

    public class_2960 getTexture(T animatable) {
        return getTextureResource(animatable);
    }

    public class_2960[] getAnimationResourceFallbacks(T animatable) {
        return new class_2960[0];
    }

    public class_1921 getRenderType(T animatable, class_2960 texture) {
        return class_1921.method_23576(texture);
    }

    public BakedGeoModel getBakedModel(class_2960 location) {
        BakedGeoModel model = GeckoLibCache.getBakedModels().get(location);
        // A model absent from the cache yields an empty baked model in this stub, whereas GeckoLib
        // throws.
        this.currentModel = model != null ? model : new BakedGeoModel(List.of());
        return this.currentModel;
    }

    public Optional<GeoBone> getBone(String name) {
        return this.currentModel == null ? Optional.empty() : this.currentModel.getBone(name);
    }

    public Animation getAnimation(T animatable, String name) {
        BakedAnimations animations = GeckoLibCache.getBakedAnimations().get(getAnimationResource(animatable));
        Animation animation = animations == null ? null : animations.getAnimation(name);
        if (animation != null)
            return animation;
        for (class_2960 fallback : getAnimationResourceFallbacks(animatable)) {
            animations = GeckoLibCache.getBakedAnimations().get(fallback);
            if (animations != null && animations.getAnimation(name) != null)
                return animations.getAnimation(name);
        }
        return null;
    }

    public boolean crashIfBoneMissing() {
        return false;
    }

    public void addAdditionalStateData(T animatable, long instanceId, BiConsumer<DataTicket<T>, T> dataConsumer) {
    }

    @SuppressWarnings("unchecked")
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (Map.Entry<DataTicket<?>, Object> entry : manager.getExtraData().entrySet()) {
            if (!animationState.getExtraData().containsKey(entry.getKey()))
                animationState.setData((DataTicket<Object>) entry.getKey(), entry.getValue());
        }
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(animationState);
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
