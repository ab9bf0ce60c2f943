/*
 * Applies server-sent animation packets to a player's layered animation stack on the client.
 * handlePacket resolves the packet's UUID to a player in the client world and clears the layer at
 * the packet's priority. Unless the packet is a removal or excludes the current perspective, it
 * then looks up the keyframe animation and installs it there as a PacketAnimation. findAnimation
 * accepts a namespaced id or a bare path under the thematic namespace, and falls back to a
 * registry scan. PacketAnimation holds back the start by a delay and scales playback speed by
 * accumulating fractional ticks.
 */
package bond.thematic.api.network;

import bond.thematic.api.network.packet.S2CAnimPacket;
import bond.thematic.mod.Thematic;

import com.funalex.themAnim.api.layered.AnimationStack;
import com.funalex.themAnim.api.layered.KeyframeAnimationPlayer;
import com.funalex.themAnim.core.data.KeyframeAnimation;
import com.funalex.themAnim.minecraftApi.PlayerAnimationAccess;
import com.funalex.themAnim.minecraftApi.PlayerAnimationRegistry;

import io.wispforest.owo.network.ClientAccess;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;

public class AnimationPacketHandler {

    public static void handlePacket(S2CAnimPacket packet, ClientAccess access) {
        class_310 client = access.runtime();
        // Packets can arrive before a world exists, and without one there is no player to animate.
        if (packet == null || client == null || client.field_1687 == null) return;

        UUID uuid;
        try {
            // A malformed UUID string throws IllegalArgumentException, which is logged and the
            // packet dropped rather than propagated.
            uuid = UUID.fromString(packet.playerUUID());
        } catch (IllegalArgumentException e) {
            Thematic.LOGGER.warn("Received animation packet with invalid UUID {}", packet.playerUUID());
            return;
        }

        class_1657 target = client.field_1687.method_18470(uuid);
        // Only a class_742 target can be handed to getPlayerAnimLayer, so no entity for the UUID,
        // or any other entity type, ends handling here.
        if (!(target instanceof class_742 player)) return;

        AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer(player);
        // Removing first makes a new animation at the same priority replace the old one instead of
        // stacking, and leaves a removal packet with nothing more to do.
        stack.removeLayer(packet.priority());
        if (packet.removal()) return;

        // The flag is true only when the target is client.field_1724 and the perspective check
        // passes, so for any other player the third-person variant is always chosen.
        boolean firstPerson = player == client.field_1724 && client.field_1690.method_31044().method_31034();
        if (!packet.shouldPlayInPerspective(firstPerson)) return;

        // An unknown name is only logged at debug level, and the layer stays empty because it was
        // already removed above.
        KeyframeAnimation animation = findAnimation(packet.getAnimationForPerspective(firstPerson));
        if (animation == null) {
            Thematic.LOGGER.debug("Unknown animation {}", packet.getAnimationForPerspective(firstPerson));
            return;
        }

        stack.addAnimLayer(packet.priority(), new PacketAnimation(animation, packet.delay(), packet.speed()));
    }

    /**
     * Example: "wave" is looked up as thematic:wave, while "other:wave" is parsed as given. If the
     * direct lookup fails, or the name does not parse and yields a null id, the first registry
     * entry whose path equals the whole name wins.
     */
    private static KeyframeAnimation findAnimation(String name) {
        if (name == null || name.isEmpty()) return null;
        class_2960 id = name.contains(":") ? class_2960.method_12829(name) : class_2960.method_43902("thematic", name);
        KeyframeAnimation animation = id == null ? null : PlayerAnimationRegistry.getAnimation(id);
        if (animation != null) return animation;
        for (Map.Entry<class_2960, KeyframeAnimation> entry : PlayerAnimationRegistry.getAnimations().entrySet()) {
            if (entry.getKey().method_12832().equals(name)) return entry.getValue();
        }
        return null;
    }

    /**
     * Keyframe player that waits a number of ticks before starting and advances at a scaled rate.
     */
    private static class PacketAnimation extends KeyframeAnimationPlayer {
        private final float speed;
        private int delay;
        private float progress;

        private PacketAnimation(KeyframeAnimation animation, int delay, float speed) {
            super(animation);
            this.delay = delay;
            // Speed is taken as an absolute value, so a negative speed plays forward at that
            // magnitude rather than backward.
            this.speed = Math.abs(speed);
        }

        @Override
        public void tick() {
            // Each tick call uses up one unit of delay, and playback starts on the call after it
            // reaches zero.
            if (delay > 0) {
                delay--;
                return;
            }
            // Example: speed 0.5 advances the animation one tick every second call, and speed 2.5
            // advances two ticks and carries 0.5 into the next call. The isActive check stops the
            // catch-up loop once the animation has ended, and a speed of 0 never advances it.
            progress += speed;
            while (progress >= 1.0f && isActive()) {
                progress -= 1.0f;
                super.tick();
            }
        }
    }
}
