// Stand-in for Minecraft's client main: the dedicated host's start plus the client entrypoint, a client player and an integrated server joined by the in-memory networking; standard-input lines are player actions.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.impl.networking.InMemoryConnection;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1132;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3929;
import net.minecraft.class_3944;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_6861;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static class_310 client;
    public static class_746 player;

    public static void main(String[] args) throws Exception {
        HostLauncher.launch(true, Main.class.getName(), args);
    }

    public static void run(String[] args) throws Exception {
        JsonObject mod = net.minecraft.server.Main.loadMod(EnvType.CLIENT);
        client = new class_310();
        net.minecraft.server.Main.initMod(mod);
        net.minecraft.server.Main.entrypoints(mod, "client", entry -> ((ClientModInitializer) entry).onInitializeClient());
        class_1132 server = new class_1132(Path.of("world"), new class_6861(class_3264.field_14190, Main.class.getClassLoader()));
        client.setServer(server);
        net.minecraft.server.Main.startServer(server, class_2170.class_5364.field_25421);
        class_638 world = new class_638(client, server.method_30002().method_27983(), server.method_30611());
        client.method_1481(world);
        class_634 handler = new class_634(client, packet -> { });
        player = new class_746(client, world, handler, net.minecraft.server.Main.player.method_7334());
        client.field_1724 = player;
        InMemoryConnection.connect(client, handler, net.minecraft.server.Main.player);
        net.minecraft.server.Main.player.field_13987.clientSink = packet -> {
            if (packet instanceof class_3944 open) {
                class_3929.open(open.type(), client, open.syncId(), open.title());
            }
        };
        net.minecraft.server.Main.clientTick = Main::tickClient;
        net.minecraft.server.Main.actions = line -> {
            try {
                return perform(line) || net.minecraft.server.Main.perform(line);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        };
        System.out.println("[host] client joined; mixins applied: " + HostLauncher.mixinCount());
        BlockingQueue<String> input = net.minecraft.server.Main.readInput();
        while (true) {
            String line = input.take();
            if (line.equals("\u0000eof")) {
                break;
            }
            if (!net.minecraft.server.Main.actions.test(line)) {
                System.out.println("[error] Unknown action: " + line);
            }
        }
        net.minecraft.server.Main.stop();
    }

    private static void tickClient() {
        MinecraftServer server = net.minecraft.server.Main.server;
        class_1657 serverPlayer = net.minecraft.server.Main.player;
        class_1661 from = serverPlayer.method_31548();
        class_1661 to = player.method_31548();
        for (int slot = 0; slot < from.method_5439(); slot++) {
            if (!class_1799.method_7973(from.method_5438(slot), to.method_5438(slot))) {
                to.method_5447(slot, from.method_5438(slot).method_7972());
            }
        }
        to.field_7545 = from.field_7545;
        player.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        client.method_1574();
        player.method_5773();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static boolean perform(String line) throws InterruptedException {
        String[] words = line.split(" ");
        class_1657 serverPlayer = net.minecraft.server.Main.player;
        switch (words[0]) {
            case "key" -> {
                class_304 key = class_304.byTranslationKey(words[1]);
                if (key == null) {
                    System.out.println("[error] Unknown key: " + words[1]);
                    return true;
                }
                key.press();
                net.minecraft.server.Main.tick(1);
                key.method_23481(false);
            }
            case "use" -> {
                if (words.length == 4) {
                    class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
                    useBlock(player, player.method_37908(), hit);
                    useBlock(serverPlayer, serverPlayer.method_37908(), hit);
                } else {
                    useItem(player, player.method_37908());
                    useItem(serverPlayer, serverPlayer.method_37908());
                }
                net.minecraft.server.Main.tick(1);
            }
            case "attack" -> {
                class_1297 target = serverPlayer.method_37908().method_8469(Integer.parseInt(words[1]));
                if (target == null) {
                    System.out.println("[error] No entity " + words[1]);
                    return true;
                }
                serverPlayer.method_7324(target);
                net.minecraft.server.Main.tick(1);
            }
            case "click" -> {
                int slot = Integer.parseInt(words[1]);
                serverPlayer.field_7512.method_7593(slot, 0, class_1713.field_7790, serverPlayer);
                player.field_7512.method_7593(slot, 0, class_1713.field_7790, player);
                net.minecraft.server.Main.tick(1);
            }
            case "button" -> {
                String label = line.substring(7);
                class_4185 button = client.field_1755 == null ? null : client.field_1755.method_25396().stream()
                        .filter(child -> child instanceof class_4185 b && b.method_25369().getString().equals(label))
                        .map(child -> (class_4185) child).findFirst().orElse(null);
                if (button == null) {
                    System.out.println("[error] No button " + label);
                    return true;
                }
                button.method_25306();
                net.minecraft.server.Main.tick(1);
            }
            case "select" -> {
                serverPlayer.method_31548().field_7545 = Integer.parseInt(words[1]);
                net.minecraft.server.Main.tick(1);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private static void useItem(class_1657 user, class_1937 world) {
        class_1268 hand = class_1268.field_5808;
        if (UseItemCallback.EVENT.invoker().interact(user, world, hand).method_5467() == class_1269.field_5811) {
            class_1799 stack = user.method_5998(hand);
            class_1799 result = stack.method_7913(world, user, hand).method_5466();
            if (result != stack) {
                user.method_6122(hand, result);
            }
        }
    }

    private static void useBlock(class_1657 user, class_1937 world, class_3965 hit) {
        class_1268 hand = class_1268.field_5808;
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(user, world, hand, hit);
        if (result == class_1269.field_5811) {
            result = world.method_8320(hit.method_17777()).method_26174(world, user, hand, hit);
        }
        if (!result.method_23665()) {
            user.method_5998(hand).method_7981(new class_1838(user, hand, hit));
        }
    }
}
