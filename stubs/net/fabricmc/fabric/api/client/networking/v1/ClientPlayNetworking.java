// Stand-in for Fabric API's ClientPlayNetworking: receivers and sends over the in-memory link to the stand-in server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Objects;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.InMemoryConnection;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        Objects.requireNonNull(channelName, "Channel name cannot be null");
        Objects.requireNonNull(channelHandler, "Channel handler cannot be null");
        return InMemoryConnection.CLIENT_RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static void send(class_2960 channelName, class_2540 buf) {
        Objects.requireNonNull(channelName, "Channel name cannot be null");
        Objects.requireNonNull(buf, "Packet byte buf cannot be null");
        if (!InMemoryConnection.isConnected()) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        InMemoryConnection.deliverToServer(channelName, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
