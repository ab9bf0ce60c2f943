/*
 * Client-to-server payload with no fields, so its arrival alone is the signal.
 */
package bond.thematic.api.network.packet;

public record C2SClimbingMovement() {}
