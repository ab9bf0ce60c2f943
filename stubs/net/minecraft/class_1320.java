// Stand-in for Minecraft's EntityAttribute (class_1320): a named attribute with its default and range.
package net.minecraft;

public class class_1320 {
    private final double fallback;
    private final double min;
    private final double max;
    private boolean tracked;
    private final String translationKey;

    protected class_1320(String translationKey, double fallback) {
        this(translationKey, fallback, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    class_1320(String translationKey, double fallback, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        }
        if (fallback < min || fallback > max) {
            throw new IllegalArgumentException("Default value cannot be outside of the attribute's range!");
        }
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double method_6169() {
        return this.fallback;
    }

    public boolean method_6168() {
        return this.tracked;
    }

    public class_1320 method_26829(boolean tracked) {
        this.tracked = tracked;
        return this;
    }

    public double method_6165(double value) {
        return Double.isNaN(value) ? this.min : Math.max(this.min, Math.min(this.max, value));
    }

    public String method_26830() {
        return this.translationKey;
    }
}
