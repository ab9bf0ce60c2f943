/*
 * Server-to-client payload carrying a single boolean component named b.
 */
package bond.thematic.api.network.packet;

public record S2CChooseStarter(boolean b) {}
