/*
 * Server-to-client payload carrying a single server address string.
 */
package bond.thematic.api.network.packet;

public record S2CJoinServer(String serverIP) {}
