/*
 * Server-to-client payload: position, powered flag, range, and blocked ability names.
 */
package bond.thematic.api.network.packet;

import java.util.List;

import net.minecraft.class_2338;

public record S2CSyncDampenerDataPacket(class_2338 pos, boolean powered, int range, List<String> blockedAbilities) {}
