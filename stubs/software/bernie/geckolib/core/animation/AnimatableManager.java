// Stand-in for GeckoLib's AnimatableManager: the controllers and extra data of one animatable instance.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;

/**
 * Unlike GeckoLib's manager, this stub keeps no last-update time or first-tick state for its
 * controllers.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();
    private final Map<DataTicket<?>, Object> extraData = new HashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> controller : registrar.controllers()) {
            this.animationControllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    public void addController(AnimationController<T> controller) {
        this.animationControllers.put(controller.getName(), controller);
    }

    public void removeController(String name) {
        this.animationControllers.remove(name);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.animationControllers;
    }

    public <D> void setData(DataTicket<D> dataTicket, D data) {
        this.extraData.put(dataTicket, data);
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> dataTicket) {
        return (D) this.extraData.get(dataTicket);
    }

    public Map<DataTicket<?>, Object> getExtraData() {
        return this.extraData;
    }

    public boolean tryTriggerAnimation(String animName) {
        boolean triggered = false;
        for (AnimationController<T> controller : this.animationControllers.values()) {
            triggered |= controller.tryTriggerAnimation(animName);
        }
        return triggered;
    }

    public boolean tryTriggerAnimation(String controllerName, String animName) {
        if (controllerName == null)
            return tryTriggerAnimation(animName);
        AnimationController<T> controller = this.animationControllers.get(controllerName);
        return controller != null && controller.tryTriggerAnimation(animName);
    }

    public void stopTriggeredAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : this.animationControllers.values()) {
            if (controllerName != null && !controller.getName().equals(controllerName))
                continue;
            if (animName == null || animName.equals(controller.getTriggeredAnimationName()))
                controller.stopTriggeredAnimation();
        }
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            this.controllers.add(controller);
            return this;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) {
                this.controllers.add(controller);
            }
            return this;
        }

        public ControllerRegistrar remove(String name) {
            this.controllers.removeIf(controller -> controller.getName().equals(name));
            return this;
        }
    }
}
