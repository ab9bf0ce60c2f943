// Stand-in for themAnim's KeyframeAnimation: a player animation's name and length; no keyframes are kept.
package com.funalex.themAnim.core.data;

public final class KeyframeAnimation {
    private final String name;
    private final int endTick;
    private final boolean isInfinite;

    public KeyframeAnimation(String name, int endTick, boolean isInfinite) {
        this.name = name;
        this.endTick = endTick;
        this.isInfinite = isInfinite;
    }

    public String getName() {
        return this.name;
    }

    public int getEndTick() {
        return this.endTick;
    }

    public boolean isInfinite() {
        return this.isInfinite;
    }
}
