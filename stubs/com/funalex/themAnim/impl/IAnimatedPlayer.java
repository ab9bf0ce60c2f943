// Stand-in for themAnim's IAnimatedPlayer: a player that carries an animation stack.
package com.funalex.themAnim.impl;

import com.funalex.themAnim.api.layered.AnimationStack;
import com.funalex.themAnim.impl.animation.AnimationApplier;

public interface IAnimatedPlayer {
    AnimationStack getAnimationStack();

    AnimationApplier playerAnimator_getAnimation();
}
