/*
 * Walks the whole block registry once and assigns a render layer to every block in the "thematic"
 * namespace whose default state gives false from method_26225.
 */
package bond.thematic.mod.block.item;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ThematicBlockItemRenderLayers {

    // Every see-through Thematic block: glass and holograms blend, the rest is cut out
    public static void init() {
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (id == null || !id.method_12836().equals("thematic") || block.method_9564().method_26225()) continue;
            String path = id.method_12832();
            // Matching is by substring, so any path containing glass, hologram or holocron is
            // translucent, for example "stained_glass_pane", while display_case must match
            // exactly.
            boolean translucent = path.contains("glass") || path.contains("hologram") || path.contains("holocron") || path.equals("display_case");
            BlockRenderLayerMap.INSTANCE.putBlock(block, translucent ? class_1921.method_23583() : class_1921.method_23581());
        }
    }
}
