/*
 * Packs ARGB ints, clamping float channels to 0..1 and scaling them to 0..255.
 */
package bond.thematic.api.util;

public class ThematicColorHelper {

    public static int channelFromFloat(float value) {
        // Example: 0.5 scales to 127.5 and rounds to 128; 1.4 clamps to 255.
        return Math.round(Math.max(0.0F, Math.min(1.0F, value)) * 255.0F);
    }

    public static int withAlpha(int alpha, int color) {
        return (alpha & 0xFF) << 24 | (color & 0xFFFFFF);
    }

    public static int fromFloats(float alpha, float red, float green, float blue) {
        return channelFromFloat(alpha) << 24 | channelFromFloat(red) << 16 | channelFromFloat(green) << 8 | channelFromFloat(blue);
    }
}
