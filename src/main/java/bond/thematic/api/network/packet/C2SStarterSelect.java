/*
 * Client-to-server payload carrying a single starter string from the client.
 */
package bond.thematic.api.network.packet;

public record C2SStarterSelect(String starter) {}
