/*
 * Pairs a particle type with an xyz position and a separate xyz vector.
 */
package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;

public record RelativeParticleData(class_2394 particleType, double x, double y, double z, double vectorX, double vectorY, double vectorZ) {
}
