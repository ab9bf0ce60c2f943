// Stand-in for Minecraft's UniformIntProvider (class_6019): a uniform integer range.
package net.minecraft;

public class class_6019 {
    private final int min;
    private final int max;

    private class_6019(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static class_6019 method_35017(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        }
        return new class_6019(min, max);
    }

    public int method_35008(class_5819 random) {
        return random.method_39332(min, max);
    }
}
