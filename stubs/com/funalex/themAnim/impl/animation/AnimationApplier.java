// Stand-in for themAnim's AnimationApplier: applies a player's animation stack; nothing is posed.
package com.funalex.themAnim.impl.animation;

import com.funalex.themAnim.api.layered.IAnimation;

public class AnimationApplier {
    private final IAnimation animation;

    public AnimationApplier(IAnimation animation) {
        this.animation = animation;
    }

    public boolean isActive() {
        return this.animation != null && this.animation.isActive();
    }

    public void tick() {
        if (this.animation != null)
            this.animation.tick();
    }
}
