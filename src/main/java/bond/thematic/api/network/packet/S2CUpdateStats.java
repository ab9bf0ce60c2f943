package bond.thematic.api.network.packet;

/**
 * Data packet for entity stats synchronization between client and server
 * Contains entity ID and player UUID for identification and targeting
 *
 * @param entityId Entity ID
 * @param playerUUID Player UUID as string
 */
public record S2CUpdateStats(int entityId, String playerUUID) {}
