/*
 * Holds a spawn area and a facing, and teleports a player to a random block column inside the
 * area, at its lowest y.
 */
package bond.thematic.duels.herofight.map;

import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import xyz.nucleoid.map_templates.BlockBounds;

public record SiegeSpawn(BlockBounds bounds, float yaw) {
    private static final Random RANDOM = new Random();

    public void teleport(class_3222 player, class_3218 world) {
        class_2338 min = bounds.min();
        class_2338 max = bounds.max();
        // Bounds are inclusive, hence the +1. With x from 2 to 4 the pick is 2, 3 or 4, and the
        // +0.5 puts the player at the middle of that block.
        double x = min.method_10263() + RANDOM.nextInt(max.method_10263() - min.method_10263() + 1) + 0.5;
        double z = min.method_10260() + RANDOM.nextInt(max.method_10260() - min.method_10260() + 1) + 0.5;
        player.method_14251(world, x, min.method_10264(), z, yaw, 0.0F);
    }
}
