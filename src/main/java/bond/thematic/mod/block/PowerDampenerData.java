/*
 * A client-side static holder for the most recently synced power dampener state. handleSync
 * overwrites all four fields from a packet. Before the first sync the values are a null position,
 * unpowered, range 0 and an empty list.
 */
package bond.thematic.mod.block;

import bond.thematic.api.network.packet.S2CSyncDampenerDataPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;

public class PowerDampenerData {
    public static class_2338 clientPos;
    public static boolean powered;
    public static int range;
    public static List<String> blockedAbilities = new ArrayList<>();

    public static void handleSync(S2CSyncDampenerDataPacket packet) {
        clientPos = packet.pos();
        powered = packet.powered();
        range = packet.range();
        // The list is copied so that later changes to the packet's list do not reach this state.
        blockedAbilities = new ArrayList<>(packet.blockedAbilities());
    }
}
