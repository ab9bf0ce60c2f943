// Stand-in for GeckoLib's AnimatableInstanceCache: keeps the managers and a record of triggered animations.
package software.bernie.geckolib.core.animatable.instance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private final List<TriggeredAnimation> triggered = new ArrayList<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public abstract <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);

    public GeoAnimatable getAnimatable() {
        return this.animatable;
    }

    /**
     * GeckoLib's cache has no such record, so every trigger is kept here in order and never
     * cleared.
     */
    public void recordTriggeredAnimation(long instanceId, String controllerName, String animName) {
        this.triggered.add(new TriggeredAnimation(instanceId, controllerName, animName));
    }

    public List<TriggeredAnimation> getTriggeredAnimations() {
        return Collections.unmodifiableList(this.triggered);
    }

    public TriggeredAnimation getLastTriggeredAnimation() {
        return this.triggered.isEmpty() ? null : this.triggered.get(this.triggered.size() - 1);
    }

    public record TriggeredAnimation(long instanceId, String controllerName, String animName) {
    }
}
