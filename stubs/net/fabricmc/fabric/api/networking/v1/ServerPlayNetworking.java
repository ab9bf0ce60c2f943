// Stand-in for Fabric API's ServerPlayNetworking: receivers and sends over the in-memory link to the stand-in client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Objects;
import net.fabricmc.fabric.impl.networking.InMemoryConnection;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        Objects.requireNonNull(channelName, "Channel name cannot be null");
        Objects.requireNonNull(channelHandler, "Channel handler cannot be null");
        return InMemoryConnection.SERVER_RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        Objects.requireNonNull(player, "Server player entity cannot be null");
        Objects.requireNonNull(channelName, "Channel name cannot be null");
        Objects.requireNonNull(buf, "Packet byte buf cannot be null");
        // Hands the buffer to InMemoryConnection instead of sending a packet over the player's
        // connection as Fabric API does.
        InMemoryConnection.deliverToClient(player, channelName, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
