/*
 * Record with no components, so every instance carries no data.
 */
package bond.thematic.api.registries.particle.system;

public record HeartParticle() {
}
