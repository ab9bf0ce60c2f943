// Stand-in for GeckoLib's AnimationState: what a controller's handler sees on one animation pass.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Holds one pass's inputs and extra data; its animation methods go to the controller last attached
 * by withController.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> extraData = new HashMap<>();
    protected AnimationController<T> controller;
    public double animationTick;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public float getLimbSwing() {
        return this.limbSwing;
    }

    public float getLimbSwingAmount() {
        return this.limbSwingAmount;
    }

    public float getPartialTick() {
        return this.partialTick;
    }

    public boolean isMoving() {
        return this.isMoving;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    public Map<DataTicket<?>, Object> getExtraData() {
        return this.extraData;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> dataTicket) {
        return (D) this.extraData.get(dataTicket);
    }

    public <D> void setData(DataTicket<D> dataTicket, D data) {
        this.extraData.put(dataTicket, data);
    }

    public void setAnimation(RawAnimation animation) {
        this.controller.setAnimation(animation);
    }

    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    public boolean isCurrentAnimation(RawAnimation animation) {
        RawAnimation current = this.controller.getCurrentRawAnimation();
        return current == animation || (current != null && current.sameStagesAs(animation));
    }

    /**
     * Any stage of the current raw animation counts here, since no stage is tracked as playing;
     * GeckoLib checks only the stage now playing.
     */
    public boolean isCurrentAnimationStage(String name) {
        RawAnimation current = this.controller.getCurrentRawAnimation();
        if (current == null)
            return false;
        for (RawAnimation.Stage stage : current.getAnimationStages()) {
            if (stage.animationName().equals(name))
                return true;
        }
        return false;
    }

    public void resetCurrentAnimation() {
        this.controller.forceAnimationReset();
    }

    public void setControllerSpeed(float speed) {
        this.controller.setAnimationSpeed(speed);
    }
}
