// Stand-in for Fabric API's networking internals: the one in-memory link between the stand-in client and server.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class InMemoryConnection {
    public static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> SERVER_RECEIVERS = new ConcurrentHashMap<>();
    public static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> CLIENT_RECEIVERS = new ConcurrentHashMap<>();
    private static class_310 client;
    private static class_634 clientHandler;
    private static class_3222 serverPlayer;

    private InMemoryConnection() {
    }

    public static void connect(class_310 client, class_634 clientHandler, class_3222 serverPlayer) {
        InMemoryConnection.client = client;
        InMemoryConnection.clientHandler = clientHandler;
        InMemoryConnection.serverPlayer = serverPlayer;
    }

    public static void disconnect() {
        client = null;
        clientHandler = null;
        serverPlayer = null;
    }

    public static boolean isConnected() {
        return client != null && serverPlayer != null;
    }

    public static class_310 client() {
        return client;
    }

    public static class_634 clientHandler() {
        return clientHandler;
    }

    public static class_3222 serverPlayer() {
        return serverPlayer;
    }

    public static boolean isClientOf(class_3222 player) {
        if (!isConnected() || player == null) {
            return false;
        }
        if (player == serverPlayer) {
            return true;
        }
        if (player.method_5667() != null && player.method_5667().equals(serverPlayer.method_5667())) {
            serverPlayer = player;
            return true;
        }
        return false;
    }

    public static class_2540 copy(class_2540 buf) {
        return new class_2540(buf.copy());
    }

    public static boolean deliverToClient(class_3222 player, class_2960 channel, class_2540 buf) {
        if (!isClientOf(player)) {
            return false;
        }
        ClientPlayNetworking.PlayChannelHandler handler = CLIENT_RECEIVERS.get(channel);
        if (handler == null) {
            return false;
        }
        handler.receive(client, clientHandler, copy(buf), (responseChannel, responseBuf) -> deliverToServer(responseChannel, responseBuf));
        return true;
    }

    public static boolean deliverToServer(class_2960 channel, class_2540 buf) {
        if (!isConnected()) {
            return false;
        }
        ServerPlayNetworking.PlayChannelHandler handler = SERVER_RECEIVERS.get(channel);
        if (handler == null) {
            return false;
        }
        class_3222 player = serverPlayer;
        handler.receive(player.method_5682(), player, player.field_13987, copy(buf), (responseChannel, responseBuf) -> deliverToClient(player, responseChannel, responseBuf));
        return true;
    }
}
