/*
 * Server-to-client payload: stat identifier string, double value, and minimum flag.
 */
package bond.thematic.api.network.packet;

public record S2CStatGamerulePacket(String identifier, double value, boolean minimum) {}
