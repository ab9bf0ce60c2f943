package bond.thematic.api.network.packet;

/**
 * Packet for hiding/showing bones in entity models
 * Used server->client to synchronize bone visibility states
 * 
 * @param entityID Entity ID to apply bone visibility to
 * @param bones Array of bone names to modify
 * @param ticks Duration in ticks
 */
public record S2CHideBone(int entityID, String[] bones, int ticks) {}
