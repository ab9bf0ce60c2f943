// Stand-in for Minecraft's MathHelper (class_3532): math helpers computed for real.
package net.minecraft;

/**
 * Math helpers that mostly match Minecraft's results, but sine and cosine here call the exact Java
 * functions, while Minecraft reads them from a precomputed lookup table, so small differences in
 * the low digits can appear.
 */
public class class_3532 {
    /**
     * Exact sine, not the table lookup that Minecraft uses.
     */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }

    public static float method_15379(float value) {
        return Math.abs(value);
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public static double method_15338(double degrees) {
        double wrapped = degrees % 360.0;
        if (wrapped >= 180.0) {
            wrapped -= 360.0;
        }
        if (wrapped < -180.0) {
            wrapped += 360.0;
        }
        return wrapped;
    }

    public static float method_15381(float start, float end) {
        return method_15393(end - start);
    }

    public static float method_15348(float from, float to, float step) {
        step = Math.abs(step);
        return from < to ? method_15363(from + step, from, to) : method_15363(from - step, to, from);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }

    public static int method_15353(float r, float g, float b) {
        return ((int) (r * 255.0F) & 255) << 16 | ((int) (g * 255.0F) & 255) << 8 | (int) (b * 255.0F) & 255;
    }

    public static long method_15371(int x, int y, int z) {
        long hash = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
        hash = hash * hash * 42317861L + hash * 11L;
        return hash >> 16;
    }
}
