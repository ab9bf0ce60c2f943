/*
 * Registers the ability particle systems on ThematicNetwork.ABILITY_PARTICLES, each pairing a data
 * class with a handler that receives a world, a position and that data and spawns particles
 * through world.method_8406. The plainer systems emit one particle. The circle, kryptonite and
 * tornado systems fill stacked layers with randomly placed particles. The dome system hands off to
 * DomeParticleSystem by effect type, and the surge system chains rings, a dome and a scatter.
 * Every registration runs in a static field initializer, so calling the empty init() triggers all
 * of them.
 */
package bond.thematic.api.registries.particle;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.registries.particle.system.DomeParticleSystem;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.api.registries.particle.system.PositionParticle;
import bond.thematic.api.registries.particle.system.RelativeParticleData;
import bond.thematic.mod.Thematic;

import io.wispforest.owo.particles.systems.ParticleSystem;

import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_5819;

import org.joml.Vector3f;

public class ThematicParticleSystems {

    /**
     * The data supplies the particle type and the last three arguments, while the coordinates come
     * from the pos argument rather than from the data.
     */
    public static final ParticleSystem<RelativeParticleData> RELATIVE_PLAYER_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(RelativeParticleData.class, (world, pos, data) -> {
        world.method_8406(data.particleType(), pos.field_1352, pos.field_1351, pos.field_1350, data.vectorX(), data.vectorY(), data.vectorZ());
    });

    /**
     * Uses the coordinates stored in the PositionParticle and ignores pos, with the last three
     * arguments zero; SPHERE_SYSTEM does the same with CIRCLE.
     */
    public static final ParticleSystem<PositionParticle> STALK_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(PositionParticle.class, (world, pos, data) -> {
        world.method_8406(ThematicParticleTypes.STALK, data.x(), data.y(), data.z(), 0.0, 0.0, 0.0);
    });

    public static final ParticleSystem<PositionParticle> SPHERE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(PositionParticle.class, (world, pos, data) -> {
        world.method_8406(ThematicParticleTypes.CIRCLE, data.x(), data.y(), data.z(), 0.0, 0.0, 0.0);
    });

    /**
     * Builds a fresh class_2390 for every particle; CIRCLE_PARTICLE_SYSTEM lays particles out the
     * same way but uses the data's own particle type.
     */
    public static final ParticleSystem<CircleParticle> KRYPTONITE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(CircleParticle.class, (world, pos, data) -> {
        int particleCount = data.density();
        double radius = data.radius();
        float layers = data.height();

        // The counter climbs by 0.15 while below height, so a height of 1.5 gives about ten layers
        // (float rounding can add one). A height of zero or less spawns nothing, so radius /
        // layers is never reached with a zero divisor.
        for (float layer = 0; layer < layers; layer += 0.15f) {
            // Layers span almost the full radius and are shifted down by half of it. With radius 2
            // and height 1.5, the first layer sits 1 below pos.field_1351 and the last, at 1.35,
            // about 0.8 above it.
            double yOffset = pos.field_1351 + (layer * (radius / layers)) - (radius / 2);

            for (int i = 0; i < particleCount; i++) {
                double angle = Thematic.random.nextDouble() * Math.PI * 2;
                // Distance grows linearly with the draw, so a draw of 0.5 puts the particle at
                // half the radius, not on the circle that splits the disc's area in two.
                double distance = Thematic.random.nextDouble() * radius;
                double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                double zOffset = pos.field_1350 + Math.sin(angle) * distance;

                world.method_8406(new class_2390(new Vector3f(0f, 70, 0), 0.45F), xOffset, yOffset, zOffset, 0.0, 0.001, 0.0);
            }
        }
    });

    public static final ParticleSystem<CircleParticle> CIRCLE_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(CircleParticle.class, (world, pos, data) -> {
        int particleCount = data.density();
        double radius = data.radius();
        float layers = data.height();

        for (float layer = 0; layer < layers; layer += 0.15f) {
            double yOffset = pos.field_1351 + (layer * (radius / layers)) - (radius / 2);

            for (int i = 0; i < particleCount; i++) {
                double angle = Thematic.random.nextDouble() * Math.PI * 2;
                double distance = Thematic.random.nextDouble() * radius;
                double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                double zOffset = pos.field_1350 + Math.sin(angle) * distance;

                world.method_8406(data.particleType(), xOffset, yOffset, zOffset, 0.0, 0.001, 0.0);
            }
        }
    });

    /**
     * Builds a cone whose radius and particle count per layer grow linearly from the bottom layer
     * toward the data's radius and density. The bottom layer has radius zero, so its particles
     * land on the axis.
     */
    public static final ParticleSystem<CircleParticle> TORNADO_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(CircleParticle.class, (world, pos, data) -> {
        int baseParticleCount = 1;
        int maxParticleCount = data.density();
        double maxRadius = data.radius();
        float totalLayers = data.height();

        float layerStep = 0.25f;

        // Unlike the circle systems, yOffset adds the raw layer value, so the column's height
        // follows data.height() whatever the radius is.
        for (float layer = 0; layer < totalLayers; layer += layerStep) {
            float fraction = layer / totalLayers;
            double currentRadius = maxRadius * fraction;
            // With density 9 and height 2, the layer at 1.0 has fraction 0.5 and gets (int)(1 +
            // 0.5 × 8) = 5 particles at half the maximum radius.
            int currentParticleCount = (int) (baseParticleCount + fraction * (maxParticleCount - baseParticleCount));
            // Keeps one particle per layer when a density below 1 makes the interpolation truncate
            // to zero or go negative.
            currentParticleCount = Math.max(1, currentParticleCount);
            double yOffset = pos.field_1351 + layer - (maxRadius / 2);
            for (int i = 0; i < currentParticleCount; i++) {
                double angle = Thematic.random.nextDouble() * Math.PI * 2;
                double distance = Thematic.random.nextDouble() * currentRadius;
                double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                double zOffset = pos.field_1350 + Math.sin(angle) * distance;

                world.method_8406(data.particleType(), xOffset, yOffset, zOffset, 0.0, 0.001, 0.0);
            }
        }
    });

    public static final ParticleSystem<DomeParticleData> DOME_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(DomeParticleData.class, (world, pos, data) -> {
        class_5819 random = world.method_8409();

        // Six effect types each map to one DomeParticleSystem routine. BURST_ONLY and
        // EXPANDING_RING take no height, and FULL_DOME is the only branch not given the random
        // object from world.method_8409().
        switch (data.effectType()) {
            case FULL_DOME -> DomeParticleSystem.spawnDomeEffect(world, pos, data.radius(), data.height(), data.density(), data.particleType());
            case DOME_ONLY -> DomeParticleSystem.spawnDome(world, pos, data.radius(), data.height(), data.density(), data.particleType(), random);
            case BURST_ONLY -> DomeParticleSystem.spawnBurst(world, pos, data.radius(), data.density(), data.particleType(), random);
            case ATMOSPHERIC -> DomeParticleSystem.spawnAtmosphericParticles(world, pos, data.radius(), data.height(), data.density(), data.particleType(), random);
            case COLUMN -> DomeParticleSystem.spawnColumn(world, pos, data.radius(), data.height(), data.density(), data.particleType(), random);
            case EXPANDING_RING -> DomeParticleSystem.spawnExpandingRing(world, pos, data.radius(), data.density(), data.particleType(), random);
        }
    });

    /**
     * Ignores the HeartParticle fields and emits class_2398.field_11201 at pos, with 0.015 as the
     * middle trailing argument.
     */
    public static final ParticleSystem<HeartParticle> HEART_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(HeartParticle.class, (world, pos, data) -> {
        world.method_8406(class_2398.field_11201, pos.field_1352, pos.field_1351, pos.field_1350, 0.0, 0.015, 0.0);
    });

    public static final ParticleSystem<CircleParticle> CORPS_SURGE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(CircleParticle.class, ThematicParticleSystems::spawnSurgeParticles);

    /**
     * Spawns three effects at the same point in a fixed order: rings, then a dome, then a scatter,
     * all sharing one random object.
     */
    private static void spawnSurgeParticles(class_1937 world, class_243 pos, CircleParticle data) {
        float radius = data.radius();
        int density = data.density();
        float height = data.height();
        class_2394 particleType = data.particleType();
        class_5819 random = world.method_8409();

        spawnExpandingRings(world, pos, radius, density, particleType, random);
        spawnBurstDome(world, pos, radius, height, density, particleType, random);
        spawnRandomParticles(world, pos, radius, height, density, particleType, random);
    }

    private static void spawnExpandingRings(class_1937 world, class_243 pos, float radius, int density, class_2394 particleType, class_5819 random) {
        int ringCount = 3;
        for (int ring = 0; ring < ringCount; ring++) {
            // With density 30 the three rings hold 10, 20 and 30 particles; with density 12 the
            // first ring's 4 is raised to the floor of 8. A radius of 0 makes the ratio 0/0, whose
            // NaN casts to 0, so each ring still gets 8 particles at the centre.
            float ringRadius = radius * ((float) (ring + 1) / ringCount);
            int particlesInRing = Math.max(8, (int)(density * (ringRadius / radius)));

            for (int i = 0; i < particlesInRing; i++) {
                double angle = (double) i / particlesInRing * Math.PI * 2;
                double xOffset = pos.field_1352 + Math.cos(angle) * ringRadius;
                double yOffset = pos.field_1351 + 0.1;
                double zOffset = pos.field_1350 + Math.sin(angle) * ringRadius;

                // The first and third trailing arguments point straight out from the centre, so
                // every ring particle gets the same outward push of 0.1.
                float vx = (float)Math.cos(angle) * 0.1f;
                float vy = 0.08f;
                float vz = (float)Math.sin(angle) * 0.1f;

                world.method_8406(particleType, xOffset, yOffset, zOffset, vx, vy, vz);
            }
        }
    }

    private static void spawnBurstDome(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        DomeParticleSystem.spawnDome(world, pos, radius, height, density, particleType, random);
    }

    private static void spawnRandomParticles(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        int randomParticleCount = density * 2;
        for (int i = 0; i < randomParticleCount; i++) {
            double theta = random.method_43058() * Math.PI * 2;
            double phi = random.method_43058() * Math.PI;
            // Distance is radius times 0.5 plus half a draw, so a draw of 0.6 with radius 4 gives
            // 3.2.
            double distance = radius * (0.5 + random.method_43058() * 0.5);

            double x = distance * Math.sin(phi) * Math.cos(theta);
            double y = distance * Math.cos(phi);
            double z = distance * Math.sin(phi) * Math.sin(theta);

            // abs mirrors lower-hemisphere points upward, and the cap flattens anything above
            // height onto that level. For example, distance 3 at phi 0 gives y = 3, which is
            // capped to 2 when height is 2.
            y = Math.abs(y);
            y = Math.min(y, height);

            // Trailing arguments scale with the offset, so farther points push out harder. The
            // vertical value is 0.05 + 0.02 × y, which is 0.09 for a capped y of 2.
            float vx = (float)x * 0.03f;
            float vy = 0.05f + (float)y * 0.02f;
            float vz = (float)z * 0.03f;

            world.method_8406(particleType, pos.field_1352 + x, pos.field_1351 + y, pos.field_1350 + z, vx, vy, vz);
        }
    }

    /**
     * Divides each channel by 255 without clamping, so (255, 128, 0) gives about (1.0, 0.502,
     * 0.0), and an input of 300 passes through as roughly 1.18.
     */
    public static class_2390 createColoredDustParticle(int r, int g, int b, float scale) {
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;

        return new class_2390(new Vector3f(rf, gf, bf), scale);
    }

    /**
     * Calling any static method initializes the class, which runs every register call above in
     * declaration order.
     */
    public static void init() {}
}
