/*
 * Server-to-client payload carrying a Vector3f position named blockPos.
 */
package bond.thematic.api.network.packet;

import org.joml.Vector3f;

public record S2CHeatVisionParticle(Vector3f blockPos) {}
