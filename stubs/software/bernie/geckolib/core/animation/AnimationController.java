// Stand-in for GeckoLib's AnimationController: runs its handler and keeps the current and triggered animation; nothing is interpolated.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Holds a controller's state as plain fields: process runs the handler on every call unless a
 * triggered animation is set, and setAnimation, given any stages, just records the animation and
 * picks TRANSITIONING or RUNNING from the transition length. Because nothing plays, a triggered
 * animation never finishes on its own here, unlike GeckoLib, which clears it when it ends; only
 * stopTriggeredAnimation and stop clear it.
 */
public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    protected int transitionLength;
    protected double animationSpeed = 1;
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected String triggeredAnimationName;
    protected State animationState = State.STOPPED;
    protected boolean needsAnimationReload;
    protected int processCount;

    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", transitionTickTime, animationHandler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public int getTransitionLength() {
        return this.transitionLength;
    }

    public Map<String, RawAnimation> getTriggerableAnimations() {
        return this.triggerableAnimations;
    }

    public RawAnimation getCurrentRawAnimation() {
        return this.currentRawAnimation;
    }

    public State getAnimationState() {
        return this.animationState;
    }

    public boolean isPlayingTriggeredAnimation() {
        return this.triggeredAnimation != null && this.animationState != State.STOPPED;
    }

    public String getTriggeredAnimationName() {
        return this.triggeredAnimationName;
    }

    public double getAnimationSpeed() {
        return this.animationSpeed;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public int getProcessCount() {
        return this.processCount;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getStageCount() == 0) {
            stop();
            return;
        }
        if (this.needsAnimationReload || this.animationState == State.STOPPED || !rawAnimation.sameStagesAs(this.currentRawAnimation)) {
            this.currentRawAnimation = rawAnimation;
            this.animationState = this.transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
            this.needsAnimationReload = false;
        }
    }

    public void forceAnimationReset() {
        this.needsAnimationReload = true;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = this.triggerableAnimations.get(animName);
        if (animation == null)
            return false;
        this.triggeredAnimation = animation;
        this.triggeredAnimationName = animName;
        this.currentRawAnimation = animation;
        this.animationState = this.transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
        return true;
    }

    public void stopTriggeredAnimation() {
        if (this.triggeredAnimation == null)
            return;
        if (this.currentRawAnimation == this.triggeredAnimation)
            this.animationState = State.STOPPED;
        this.triggeredAnimation = null;
        this.triggeredAnimationName = null;
    }

    public void stop() {
        this.animationState = State.STOPPED;
        this.triggeredAnimation = null;
        this.triggeredAnimationName = null;
    }

    public PlayState process(AnimationState<T> state) {
        this.processCount++;
        state.withController(this);
        if (this.triggeredAnimation != null)
            return PlayState.CONTINUE;
        PlayState playState = this.stateHandler.handle(state);
        if (playState == PlayState.STOP)
            stop();
        return playState;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }
}
