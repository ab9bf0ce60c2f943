/*
 * Server-to-client payload carrying a single UUID for climbing state.
 */
package bond.thematic.api.network.packet;

import java.util.UUID;

public record S2CClimbing(UUID uuid) {}
