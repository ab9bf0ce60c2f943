/*
 * Immutable record holding a single point as three double coordinates.
 */
package bond.thematic.api.registries.particle.system;

public record PositionParticle(double x, double y, double z) {
}
