// Stand-in for themAnim's KeyframeAnimationPlayer: plays a keyframe animation by counting ticks to its end.
package com.funalex.themAnim.api.layered;

import com.funalex.themAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;
    private boolean isRunning = true;

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this.data = animation;
    }

    public KeyframeAnimation getData() {
        return this.data;
    }

    public int getTick() {
        return this.currentTick;
    }

    public void stop() {
        this.isRunning = false;
    }

    @Override
    public boolean isActive() {
        return this.isRunning;
    }

    @Override
    public void tick() {
        if (!this.isRunning)
            return;
        this.currentTick++;
        if (!this.data.isInfinite() && this.currentTick > this.data.getEndTick())
            this.isRunning = false;
    }
}
