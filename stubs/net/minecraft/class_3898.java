// Stand-in for Minecraft's ThreadedAnvilChunkStorage (class_3898): lists the chunks that hold entities or block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds a new holder for each chunk that holds a block entity or an entity, in first-seen order,
 * instead of listing Minecraft's loaded chunk holders, so chunks that hold neither are left out.
 */
public class class_3898 {
    private final class_3218 world;

    public class_3898(class_3218 world) {
        this.world = world;
    }

    public Iterable<class_3193> method_17264() {
        Set<Long> chunks = new LinkedHashSet<>();
        for (class_2338 pos : world.blockEntities().keySet()) {
            chunks.add(pack(pos.method_10263() >> 4, pos.method_10260() >> 4));
        }
        for (class_1297 entity : world.method_27909()) {
            class_2338 pos = entity.method_24515();
            chunks.add(pack(pos.method_10263() >> 4, pos.method_10260() >> 4));
        }
        List<class_3193> holders = new ArrayList<>();
        for (long chunk : chunks) {
            holders.add(new class_3193(new class_2818(world, (int) (chunk >> 32), (int) chunk)));
        }
        return holders;
    }

    private static long pack(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    }
}
