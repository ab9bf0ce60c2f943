// Stand-in for Pehkui's ScaleTypes: the built-in scale types.
package virtuoel.pehkui.api;

import net.minecraft.class_2960;

/**
 * Only three of Pehkui's built-in types exist here.
 */
public final class ScaleTypes {
    public static final ScaleType BASE = register("base");
    public static final ScaleType REACH = register("reach");
    public static final ScaleType BLOCK_REACH = register("block_reach");

    private ScaleTypes() {
    }

    static void init() {
    }

    private static ScaleType register(String path) {
        return ScaleRegistries.register(class_2960.method_43902("pehkui", path), new ScaleType(1.0F));
    }
}
