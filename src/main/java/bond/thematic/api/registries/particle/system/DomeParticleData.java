package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;

/**
 * Data class for dome particle configuration.
 * Contains parameters controlling the appearance and behavior of dome effects.
 */
public record DomeParticleData(
        class_2394 particleType,
        float radius,
        float height,
        int density,
        DomeEffectType effectType
) {
    // Factory methods for common configurations
    public static DomeParticleData fullDome(class_2394 particleType, float radius, float height, int density) {
        // Records do no validation, so radius, height and density are passed through exactly as
        // given, including zero or negative values.
        return new DomeParticleData(particleType, radius, height, density, DomeEffectType.FULL_DOME);
    }

    public static DomeParticleData domeOnly(class_2394 particleType, float radius, float height, int density) {
        return new DomeParticleData(particleType, radius, height, density, DomeEffectType.DOME_ONLY);
    }

    /**
     * Height is fixed at 0 because a burst takes no height argument.
     */
    public static DomeParticleData burstOnly(class_2394 particleType, float radius, int density) {
        return new DomeParticleData(particleType, radius, 0, density, DomeEffectType.BURST_ONLY);
    }

    public static DomeParticleData atmospheric(class_2394 particleType, float radius, float height, int density) {
        return new DomeParticleData(particleType, radius, height, density, DomeEffectType.ATMOSPHERIC);
    }

    public static DomeParticleData column(class_2394 particleType, float radius, float height, int density) {
        return new DomeParticleData(particleType, radius, height, density, DomeEffectType.COLUMN);
    }

    /**
     * Height is fixed at 0 because the ring spawner takes no height argument.
     */
    public static DomeParticleData expandingRing(class_2394 particleType, float radius, int density) {
        return new DomeParticleData(particleType, radius, 0, density, DomeEffectType.EXPANDING_RING);
    }

    /**
     * Enum defining different dome effect types
     */
    public enum DomeEffectType {
        FULL_DOME,       // Dome shape + burst effect
        DOME_ONLY,       // Just the dome shape
        BURST_ONLY,      // Just the burst effect
        ATMOSPHERIC,     // Surrounding atmospheric particles
        COLUMN,          // Vertical column of particles
        EXPANDING_RING   // Expanding horizontal ring
    }
}
