// Stand-in for themAnim's IAnimation: a player animation layer that ticks while active.
package com.funalex.themAnim.api.layered;

public interface IAnimation {
    boolean isActive();

    default void tick() {
    }
}
