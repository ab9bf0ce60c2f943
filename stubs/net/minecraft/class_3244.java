// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a player's in-memory connection; titles are printed, other vanilla packets are dropped.
package net.minecraft;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_5629, class_2792 {
    public class_3222 field_14140;
    private final MinecraftServer server;
    private final SocketAddress address;
    /**
     * Minecraft writes packets to the connection; here every packet goes only to this sink, which
     * discards it unless replaced.
     */
    public java.util.function.Consumer<class_2596<?>> clientSink = packet -> { };

    public class_3244(MinecraftServer server, class_3222 player) {
        this(server, player, new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    public class_3244(MinecraftServer server, class_3222 player, SocketAddress address) {
        this.server = server;
        this.field_14140 = player;
        this.address = address;
        player.field_13987 = this;
    }

    @Override
    public class_3222 method_14964() {
        return field_14140;
    }

    @Override
    public void method_14364(class_2596<?> packet) {
        if (packet instanceof class_5904 title) {
            System.out.println("[title] " + field_14140.method_5477().getString() + ": " + title.method_34223().getString());
        }
        clientSink.accept(packet);
    }

    public SocketAddress method_48107() {
        return address;
    }
}
