// Stand-in for owo-lib's OwoNetChannel: record messages serialised to a packet buffer and handled on the other side in memory.
package io.wispforest.owo.network;

import io.wispforest.owo.network.serialization.RecordSerializer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.impl.networking.InMemoryConnection;
import net.minecraft.class_2540;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class OwoNetChannel {
    private static final Map<class_2960, OwoNetChannel> REGISTERED_CHANNELS = new HashMap<>();
    private final class_2960 packetId;
    private final Set<Class<?>> serverbound = new HashSet<>();
    private final Set<Class<?>> clientbound = new HashSet<>();
    private final Map<Class<?>, ChannelHandler<?, ServerAccess>> serverHandlers = new HashMap<>();
    private final Map<Class<?>, ChannelHandler<?, ClientAccess>> clientHandlers = new HashMap<>();

    private OwoNetChannel(class_2960 id) {
        this.packetId = id;
    }

    public static OwoNetChannel create(class_2960 id) {
        synchronized (REGISTERED_CHANNELS) {
            if (REGISTERED_CHANNELS.containsKey(id)) {
                throw new IllegalStateException("Channel with id '" + id + "' was already registered");
            }
            OwoNetChannel channel = new OwoNetChannel(id);
            REGISTERED_CHANNELS.put(id, channel);
            return channel;
        }
    }

    public class_2960 getId() {
        return packetId;
    }

    public <R extends Record> void registerServerbound(Class<R> messageClass, ChannelHandler<R, ServerAccess> handler) {
        serverbound.add(messageClass);
        serverHandlers.put(messageClass, Objects.requireNonNull(handler));
    }

    public <R extends Record> void registerClientbound(Class<R> messageClass, ChannelHandler<R, ClientAccess> handler) {
        clientbound.add(messageClass);
        clientHandlers.put(messageClass, Objects.requireNonNull(handler));
    }

    public <R extends Record> void registerClientboundDeferred(Class<R> messageClass) {
        clientbound.add(messageClass);
    }

    public ClientHandle clientHandle() {
        return new ClientHandle();
    }

    public ServerHandle serverHandle(class_3222 player) {
        return new ServerHandle(player);
    }

    public ServerHandle serverHandle(class_1657 player) {
        return new ServerHandle((class_3222) player);
    }

    @SuppressWarnings("unchecked")
    private static <R extends Record> R roundTrip(R message) {
        RecordSerializer<R> serializer = RecordSerializer.get((Class<R>) message.getClass());
        class_2540 buf = PacketByteBufs.create();
        serializer.write(buf, message);
        return serializer.read(InMemoryConnection.copy(buf));
    }

    @SuppressWarnings("unchecked")
    private static <R extends Record, E> void handle(ChannelHandler<?, E> handler, R message, E access) {
        ((ChannelHandler<R, E>) handler).handle(message, access);
    }

    @FunctionalInterface
    public interface ChannelHandler<R extends Record, E> {
        void handle(R message, E access);
    }

    public final class ClientHandle {
        private ClientHandle() {
        }

        public <R extends Record> void send(R message) {
            if (!serverbound.contains(message.getClass())) {
                throw new NetworkException("Message class '" + message.getClass() + "' is not registered as serverbound on channel " + packetId);
            }
            if (!InMemoryConnection.isConnected()) {
                throw new NetworkException("Cannot send serverbound messages when not in game (channel " + packetId + ")");
            }
            // The message is written and read back, and the server handler runs at once on the
            // calling thread with the in-memory server player. owo-lib sends a packet over the
            // connection instead.
            R received = roundTrip(message);
            ChannelHandler<?, ServerAccess> handler = serverHandlers.get(message.getClass());
            if (handler != null) {
                handle(handler, received, new ServerAccess(InMemoryConnection.serverPlayer()));
            }
        }
    }

    public final class ServerHandle {
        private final class_3222 player;

        private ServerHandle(class_3222 player) {
            this.player = player;
        }

        public <R extends Record> void send(R message) {
            if (!clientbound.contains(message.getClass())) {
                throw new NetworkException("Message class '" + message.getClass() + "' is not registered as clientbound on channel " + packetId);
            }
            R received = roundTrip(message);
            // Only the single in-memory client can receive the message, and only when it belongs
            // to this player. owo-lib sends a packet to that player's connection.
            if (!InMemoryConnection.isClientOf(player)) {
                return;
            }
            ChannelHandler<?, ClientAccess> handler = clientHandlers.get(message.getClass());
            if (handler != null) {
                handle(handler, received, new ClientAccess(InMemoryConnection.client()));
            }
        }
    }
}
