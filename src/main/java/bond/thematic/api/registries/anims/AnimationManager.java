/*
 * Server-side helpers that build an S2CAnimPacket for a player and send it through
 * ThematicNetwork.THEMATIC_NETWORK. Both triggers return without sending when the player's
 * method_37908().field_9236 is true. They set their defaults, let the optional customizer override
 * any of them, then call build(), which can throw IllegalStateException.
 */
package bond.thematic.api.registries.anims;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CAnimPacket;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class AnimationManager {
    
    public static void triggerAnimation(class_1657 player, String animation, Consumer<S2CAnimPacket.Builder> customizer) {
        if (player == null || animation == null || animation.isEmpty()) return;
        
        if (player.method_37908().field_9236) return;
        
        // Both variants equal the base name, so getAnimationForPerspective yields the same
        // animation in either perspective unless the customizer changes one.
        S2CAnimPacket.Builder builder = S2CAnimPacket.builder()
            .playerUUID(player.method_5667())
            .removal(false)
            .priority(0)
            .firstPersonAnimation(animation)
            .thirdPersonAnimation(animation)
            .animation(animation);
            
        if (customizer != null) {
            customizer.accept(builder);
        }
        
        S2CAnimPacket packet = builder.build();
        sendAnimationPacket(player, packet);
    }
    
    public static void triggerAnimation(class_1657 player, String animation) {
        triggerAnimation(player, animation, null);
    }
    
    public static void triggerSplitAnimation(class_1657 player, String firstPersonAnim, String thirdPersonAnim, 
                                            Consumer<S2CAnimPacket.Builder> customizer) {
        // Returns only when both names are null. Empty strings get through, and if the chosen base
        // name is empty, build() throws.
        if (player == null || (firstPersonAnim == null && thirdPersonAnim == null)) return;
        
        if (player.method_37908().field_9236) return;
        
        // Split animations default to priority 10 and a 20-tick fade out. The base name falls back
        // to the third-person one, e.g. (null, "wave") gives animation "wave" with a null
        // first-person variant, which getAnimationForPerspective resolves to "wave".
        S2CAnimPacket.Builder builder = S2CAnimPacket.builder()
            .playerUUID(player.method_5667())
            .removal(false)
            .priority(10)
            .delay(0)
            .fadeIn(0)
            .fadeOut(20)
            .animation(firstPersonAnim != null ? firstPersonAnim : thirdPersonAnim)
            .firstPersonAnimation(firstPersonAnim)
            .thirdPersonAnimation(thirdPersonAnim);
            
        if (customizer != null) {
            customizer.accept(builder);
        }
        
        S2CAnimPacket packet = builder.build();
        sendAnimationPacket(player, packet);
    }
    
    /**
     * Sends one copy to each player returned by PlayerLookup.tracking, then one to the player
     * itself when it is a class_3222.
     */
    private static void sendAnimationPacket(class_1657 player, S2CAnimPacket packet) {
        for (class_3222 trackingPlayer : PlayerLookup.tracking(player)) {
            if (trackingPlayer != null) {
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(trackingPlayer).send(packet);
            }
        }
        
        if (player instanceof class_3222) {
            ThematicNetwork.THEMATIC_NETWORK.serverHandle((class_3222) player).send(packet);
        }
    }
    
}
