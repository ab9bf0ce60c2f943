package bond.thematic.api.registries.particle.system;

import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_5819;

/**
 * Utility class for creating dome-shaped particle effects.
 */
public class DomeParticleSystem {

    /**
     * Spawns a particle dome effect at the given position.
     *
     * @param world The world to spawn particles in
     * @param pos The position to spawn the effect at
     * @param radius The radius of the dome
     * @param height The height of the dome
     * @param density Controls how many particles to use (higher = more particles)
     * @param particleType The type of particle to use
     */
    public static void spawnDomeEffect(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType) {
        // Null inputs make this a silent no-op. The individual spawn methods below do no such
        // checks.
        if (world == null || pos == null || particleType == null) {
            return;
        }

        // One random source is shared by all three steps, so each step's draws shift the next
        // step's.
        class_5819 random = world.method_8409();

        // Spawn the dome shape
        spawnDome(world, pos, radius, height, density, particleType, random);

        // Spawn a burst effect at the bottom
        spawnBurst(world, pos, radius * 0.8f, density / 2, particleType, random);

        // Spawn some atmospheric particles around the dome
        spawnAtmosphericParticles(world, pos, radius, height, density, particleType, random);
    }

    /**
     * Spawns a dome shape made of particles.
     */
    public static void spawnDome(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        // Number of layers in the dome
        int layers = Math.max(5, (int)height);

        // At least 5 layers. For example, height 2.5 gives 5 layers and height 12 gives 12.
        for (int layer = 0; layer < layers; layer++) {
            // heightPercent stays below 1, so the top layer sits short of full height. With 5
            // layers the top is at 0.8 height with radius 0.36 × radius.
            float heightPercent = (float) layer / layers;

            // Radius decreases as we go up (creating dome shape)
            float layerRadius = radius * (1.0f - heightPercent * 0.8f);

            // Y position increases as we go up
            double layerY = pos.field_1351 + (heightPercent * height);

            // Get number of particles for this layer (more at the bottom)
            int particlesInLayer = Math.max(4, (int)(density * (1.0f - heightPercent * 0.5f)));

            // Each layer gets at least 4 particles even when density is zero or negative. Density
            // 20 gives 20 at the bottom and 12 at heightPercent 0.8.
            for (int i = 0; i < particlesInLayer; i++) {
                // Random angle around the circle
                double angle = random.method_43058() * Math.PI * 2;

                // Calculate position on the dome
                double distance = layerRadius * (0.8 + random.method_43058() * 0.4);
                // The distance is scaled randomly around the layer radius, so the rings look
                // ragged rather than exact circles.
                double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                double zOffset = pos.field_1350 + Math.sin(angle) * distance;

                // Velocity parameters
                float vx = (float) Math.cos(angle) * 0.05f;
                // Higher layers rise faster: 0.1 at the bottom, up to 0.18 at heightPercent 0.8.
                float vy = 0.1f + (heightPercent * 0.1f); // Particles move upward
                float vz = (float) Math.sin(angle) * 0.05f;

                // Spawn particle
                world.method_8406(
                        particleType,
                        xOffset, layerY, zOffset,
                        vx, vy, vz
                );
            }
        }
    }

    /**
     * Spawns a burst of particles at the given position.
     */
    public static void spawnBurst(class_1937 world, class_243 pos, float radius, int density, class_2394 particleType, class_5819 random) {
        // Number of particles in the burst
        int particleCount = density * 3;

        // Slightly elevated position for the burst
        double baseHeight = pos.field_1351 + 0.1;

        // Count is density × 3, so zero or negative density spawns nothing. Called from
        // spawnDomeEffect with density / 2, so density 1 gives no burst.
        for (int i = 0; i < particleCount; i++) {
            // Random angle around the circle
            double angle = random.method_43058() * Math.PI * 2;

            // Random distance from center (biased toward the center)
            double distance = radius * random.method_43058() * random.method_43058();

            // Calculate particle position
            double xOffset = pos.field_1352 + Math.cos(angle) * distance;
            // Multiplying two random draws clusters particles toward the center more than a single
            // draw would.
            double zOffset = pos.field_1350 + Math.sin(angle) * distance;

            // Velocity: outward and slightly up
            float speed = 0.2f * (1.0f - (float)(distance / radius)); // Particles near the center move faster
            // Speed falls linearly from 0.2 at the center to 0 at the radius.
            float vx = (float) Math.cos(angle) * speed;
            float vy = 0.1f + random.method_43057() * 0.2f;  // Random upward velocity
            float vz = (float) Math.sin(angle) * speed;

            // Spawn particle
            world.method_8406(
                    particleType,
                    xOffset, baseHeight, zOffset,
                    vx, vy, vz
            );
        }
    }

    /**
     * Spawns atmospheric particles around the dome.
     */
    public static void spawnAtmosphericParticles(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        // Number of atmospheric particles
        int randomParticleCount = density * 2;

        // Count is density × 2; zero or negative density spawns nothing.
        for (int i = 0; i < randomParticleCount; i++) {
            // Use spherical coordinates for more dynamic distribution
            double theta = random.method_43058() * Math.PI * 2;
            // Phi spans the full sphere, and the abs() below folds the lower half upward, so every
            // particle is at or above pos's Y.
            double phi = random.method_43058() * Math.PI;

            // Distance from center (favoring outer regions)
            double distance = radius * (0.5 + random.method_43058() * 0.5);

            // Convert to cartesian coordinates
            double x = distance * Math.sin(phi) * Math.cos(theta);
            // After abs and the height cap, height 0 puts every particle at ground level
            // regardless of phi.
            double y = distance * Math.cos(phi);
            double z = distance * Math.sin(phi) * Math.sin(theta);

            // Only spawn above ground level
            y = Math.abs(y);

            // Cap maximum height
            y = Math.min(y, height);

            // Velocity parameters (outward drift with gentle upward motion)
            float vx = (float) x * 0.02f;
            // Uses the capped y, so particles pinned at the height cap share the same upward
            // speed.
            float vy = 0.03f + (float) y * 0.01f;  // Higher particles move upward faster
            float vz = (float) z * 0.02f;

            // Spawn particle
            world.method_8406(
                    particleType,
                    pos.field_1352 + x,
                    pos.field_1351 + y,
                    pos.field_1350 + z,
                    vx, vy, vz
            );
        }
    }

    /**
     * Alternative particle effect that creates a column of particles rising upward.
     */
    public static void spawnColumn(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        // Number of layers in the column
        int layers = Math.max(10, (int)(height * 2));

        // At least 10 layers, two per block of height. For example, height 3 gives 10 layers and
        // height 8 gives 16.
        for (int layer = 0; layer < layers; layer++) {
            float heightPercent = (float) layer / layers;

            // Y position increases linearly
            double layerY = pos.field_1351 + (heightPercent * height);

            // Get number of particles for this layer (consistent throughout column)
            int particlesInLayer = Math.max(3, density / 3);

            // At least 3 per layer. Density 30 gives 10; any density below 9 gives 3.
            for (int i = 0; i < particlesInLayer; i++) {
                // Random angle around the circle
                double angle = random.method_43058() * Math.PI * 2;

                // Random distance from center
                double distance = random.method_43058() * radius;

                // Calculate position in the column
                double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                double zOffset = pos.field_1350 + Math.sin(angle) * distance;

                // Velocity parameters (mostly upward)
                float vx = (float) Math.cos(angle) * 0.01f;
                float vy = 0.05f + random.method_43057() * 0.1f;  // Primarily upward movement
                float vz = (float) Math.sin(angle) * 0.01f;

                // Spawn particle
                world.method_8406(
                        particleType,
                        xOffset, layerY, zOffset,
                        vx, vy, vz
                );
            }
        }
    }

    /**
     * Creates an expanding ring effect.
     */
    public static void spawnExpandingRing(class_1937 world, class_243 pos, float radius, int density, class_2394 particleType, class_5819 random) {
        // Slightly elevated position for the ring
        double baseHeight = pos.field_1351 + 0.1;

        // Number of particles in the ring
        int particleCount = Math.max(8, density * 2);

        // At least 8 particles. Density 6 gives 12 particles spaced 30 degrees apart.
        for (int i = 0; i < particleCount; i++) {
            // Evenly distributed angles for the ring
            double angle = (double) i / particleCount * Math.PI * 2;

            // Position on the ring
            double xOffset = pos.field_1352 + Math.cos(angle) * radius;
            // Every particle sits exactly on the radius. Radius 0 stacks them all at the center
            // while still drifting outward.
            double zOffset = pos.field_1350 + Math.sin(angle) * radius;

            // Velocity: outward with slight upward motion
            float vx = (float) Math.cos(angle) * 0.05f;  // Outward direction
            float vy = 0.02f + random.method_43057() * 0.03f;  // Gentle upward motion
            float vz = (float) Math.sin(angle) * 0.05f;  // Outward direction

            // Spawn particle
            world.method_8406(
                    particleType,
                    xOffset, baseHeight, zOffset,
                    vx, vy, vz
            );
        }
    }
}
