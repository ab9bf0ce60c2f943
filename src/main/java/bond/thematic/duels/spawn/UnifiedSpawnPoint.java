/*
 * Holds, in final fields, a spawn marker: a SpawnPointType, a block region, and the yaw and pitch
 * to face on arrival. Every constructor funnels into the four-argument one, filling pitch with 0
 * when it is not given. The SiegeSpawn conversions carry the region and yaw across in both
 * directions.
 */
package bond.thematic.duels.spawn;

import bond.thematic.duels.herofight.map.SiegeSpawn;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import xyz.nucleoid.map_templates.BlockBounds;

public class UnifiedSpawnPoint {
    private final SpawnPointType type;
    private final BlockBounds bounds;
    private final float yaw;
    private final float pitch;

    public UnifiedSpawnPoint(SpawnPointType type, BlockBounds bounds, float yaw, float pitch) {
        this.type = type;
        this.bounds = bounds;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public UnifiedSpawnPoint(SpawnPointType type, BlockBounds bounds, float yaw) {
        this(type, bounds, yaw, 0f);
    }

    /**
     * Creates from point location (bounds will be the same point)
     */
    public UnifiedSpawnPoint(SpawnPointType type, class_2338 pos, float yaw) {
        // A single position becomes a one-block region whose min and max are both pos.
        this(type, BlockBounds.of(pos, pos), yaw, 0f);
    }

    public SpawnPointType getType() {
        return type;
    }

    public BlockBounds getBounds() {
        return bounds;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    /**
     * Gets the center position of the spawn bounds
     */
    public class_2338 getCenter() {
        class_243 center = bounds.center();
        // Flooring keeps negative coordinates on the correct block, so -3.5 maps to -4.
        return new class_2338((int) Math.floor(center.field_1352), (int) Math.floor(center.field_1351), (int) Math.floor(center.field_1350));
    }

    /**
     * Converts to a SiegeSpawn
     */
    public SiegeSpawn toSiegeSpawn() {
        // Type and pitch are dropped, so a round trip through fromSiegeSpawn comes back with pitch
        // 0.
        return new SiegeSpawn(bounds, yaw);
    }

    /**
     * Creates from a SiegeSpawn
     */
    public static UnifiedSpawnPoint fromSiegeSpawn(SpawnPointType type, SiegeSpawn siegeSpawn) {
        return new UnifiedSpawnPoint(type, siegeSpawn.bounds(), siegeSpawn.yaw());
    }

    @Override
    public String toString() {
        return "UnifiedSpawnPoint{" +
                "type=" + type +
                ", bounds=" + bounds +
                ", yaw=" + yaw +
                ", pitch=" + pitch +
                '}';
    }
}
