// Stand-in for GeckoLib's GeoAnimatable: plain interface of anything GeckoLib animates.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    default double getTick(Object object) {
        return RenderUtils.getCurrentTick();
    }

    default boolean shouldPlayAnimsWhileGamePaused() {
        return false;
    }
}
