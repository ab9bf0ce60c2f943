/*
 * Client-to-server payload of five strings: uuid, username, system info, resources, mods.
 */
package bond.thematic.api.network.packet;

public record C2SJoinPacket(String uuid, String username, String systemInfo, String resources, String mods) {}
