// Stand-in for Minecraft's WorldChunk (class_2818): a 16x16 column view of a world's block entities.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2818 {
    private final class_1937 world;
    private final int chunkX;
    private final int chunkZ;

    public class_2818(class_1937 world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public class_1937 method_12200() {
        return this.world;
    }

    /**
     * Filters the world's block entities into a new map on every call; Minecraft returns the
     * chunk's stored map.
     */
    public Map<class_2338, class_2586> method_12214() {
        Map<class_2338, class_2586> result = new LinkedHashMap<>();
        for (Map.Entry<class_2338, class_2586> entry : this.world.blockEntities().entrySet()) {
            class_2338 pos = entry.getKey();
            if (pos.method_10263() >> 4 == this.chunkX && pos.method_10260() >> 4 == this.chunkZ) {
                result.put(pos, entry.getValue());
            }
        }
        return result;
    }
}
