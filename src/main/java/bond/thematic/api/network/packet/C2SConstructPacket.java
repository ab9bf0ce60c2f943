/*
 * Client-to-server payload pairing an item stack with an integer power cost.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_1799;

public record C2SConstructPacket(class_1799 itemStack, int powerCost) {}
