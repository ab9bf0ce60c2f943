// Stand-in for Minecraft's RenderLayers (class_4696): the block-to-layer map, solid unless a block was put in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4696 {
    private static final Map<class_2248, class_1921> BLOCKS = new HashMap<>();

    public static class_1921 method_23679(class_2680 state) {
        return BLOCKS.getOrDefault(state.method_26204(), class_1921.method_23577());
    }

    public static void putBlock(class_2248 block, class_1921 layer) {
        BLOCKS.put(block, layer);
    }
}
