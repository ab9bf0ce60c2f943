// Stand-in for GeckoLib's RenderUtils: only the current time in ticks.
package software.bernie.geckolib.util;

public final class RenderUtils {
    private static final long START = System.nanoTime();

    private RenderUtils() {
    }

    public static double getCurrentTick() {
        return (System.nanoTime() - START) / 1.0E9 * 20.0;
    }
}
