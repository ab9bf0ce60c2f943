/*
 * Client-to-server payload holding a hand value, and getHand returns the same component as the
 * record accessor.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_1268;

public record C2SSwingPacket(class_1268 hand) {

    public class_1268 getHand() {
        return hand;
    }
}
