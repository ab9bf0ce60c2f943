// Stand-in for Minecraft's client main: the dedicated host's start plus the client entrypoint, a client player and an integrated server joined by the in-memory networking; standard-input lines are player actions.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.impl.networking.InMemoryConnection;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1132;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3929;
import net.minecraft.class_3944;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_6861;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static class_310 client;
    public static class_746 player;
    private static boolean sneaking;
    private static class_329 hud;

    public static void main(String[] args) throws Exception {
        HostLauncher.launch(true, Main.class.getName(), args);
    }

    public static void run(String[] args) throws Exception {
        JsonObject mod = net.minecraft.server.Main.loadMod(EnvType.CLIENT);
        client = new class_310();
        hud = new class_329(client, client.method_1480());
        net.minecraft.server.Main.initMod(mod);
        net.minecraft.server.Main.entrypoints(mod, "client", entry -> ((ClientModInitializer) entry).onInitializeClient());
        class_1132 server = new class_1132(Path.of("world"), new class_6861(class_3264.field_14190, Main.class.getClassLoader()));
        client.setServer(server);
        net.minecraft.server.Main.connect = joined -> {
            if (player != null) { // the player spawn packet: the client world holds every other player too
                class_742 other = new class_742(client.field_1687, joined.method_7334()) { };
                other.method_5838(joined.method_5628());
                client.field_1687.method_8649(other);
                return;
            }
            class_638 world = new class_638(client, server.method_30002().method_27983(), server.method_30611());
            client.method_1481(world);
            class_634 handler = new class_634(client, packet -> { });
            player = new class_746(client, world, handler, joined.method_7334());
            player.clientPermissionLevel = server.method_3835(player.method_7334());
            client.field_1724 = player;
            player.method_5838(joined.method_5628()); // the join packet gives the client player its server entity id
            world.method_8649(player);
            InMemoryConnection.connect(client, handler, joined);
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, InMemoryConnection::deliverToServer, client);
            joined.field_13987.clientSink = packet -> {
                if (packet instanceof class_3944 open) {
                    class_3929.open(open.type(), client, open.syncId(), open.title());
                } else if (packet instanceof net.minecraft.class_2622 update) {
                    class_2338 pos = update.method_11293();
                    System.out.println("[block entity] " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + " " + update.method_11290());
                }
            };
        };
        net.minecraft.server.Main.startServer(server, class_2170.class_5364.field_25421);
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
        class_1657 serverPlayer = server.method_3760().method_14602(player.method_5667());
        class_1661 from = serverPlayer.method_31548();
        class_1661 to = player.method_31548();
        for (int slot = 0; slot < from.method_5439(); slot++) {
            if (!class_1799.method_7973(from.method_5438(slot), to.method_5438(slot))) {
                to.method_5447(slot, from.method_5438(slot).method_7972());
            }
        }
        to.field_7545 = from.field_7545;
        player.method_37908().mirrorBlockStates(serverPlayer.method_37908());
        player.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        // the passengers packet: the client player rides a client copy of the vehicle the server player rides
        class_1297 vehicle = serverPlayer.method_5854();
        if (vehicle == null ? player.method_5765() : player.method_5854() == null || player.method_5854().method_5628() != vehicle.method_5628()) {
            player.method_5848();
            class_1297 copy = vehicle == null ? null : vehicle.method_5864().method_5883(player.method_37908());
            if (copy != null) {
                copy.method_5838(vehicle.method_5628());
                copy.method_5808(vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321(), vehicle.method_36454(), vehicle.method_36455());
                player.method_5873(copy, true);
            }
        }
        for (class_1297 entity : player.method_37908().entities()) { // the entity tracker: other players' positions and equipment
            class_1657 tracked = entity == player ? null : server.method_3760().method_14602(entity.method_5667());
            if (tracked != null) {
                entity.method_5808(tracked.method_23317(), tracked.method_23318(), tracked.method_23321(), tracked.method_36454(), tracked.method_36455());
                for (class_1304 slot : class_1304.values()) {
                    if (!class_1799.method_7973(tracked.method_6118(slot), ((class_1657) entity).method_6118(slot))) {
                        entity.method_5673(slot, tracked.method_6118(slot).method_7972());
                    }
                }
            }
        }
        // the effect packets: an effect the server player gained or holds otherwise is set on the client player, one he lost is removed
        for (class_1293 effect : serverPlayer.method_6026()) {
            class_1293 held = player.method_6112(effect.method_5579());
            if (held == null || held.method_5578() != effect.method_5578() || held.method_5584() != effect.method_5584()) {
                player.method_26082(new class_1293(effect), null);
            }
        }
        for (class_1291 type : new ArrayList<>(player.method_6088().keySet())) {
            if (!serverPlayer.method_6059(type)) {
                player.method_6111(type);
            }
        }
        client.method_1574();
        player.method_5773();
        if (player.field_3913.field_3903 != sneaking) {
            sneaking = player.field_3913.field_3903;
            serverPlayer.method_5660(sneaking); // the shift-key command packet
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        hud.method_1753(new class_332(client, client.method_22940().method_23000()), 1.0f); // one HUD frame per tick
        for (class_1297 entity : serverPlayer.method_37908().entities()) { // the world frame: each entity the client holds (the server's, here) is drawn by its type's renderer; vanilla types have the game's own
            class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
            if (!id.method_12836().equals("minecraft") && !EntityRendererRegistry.getFactories().containsKey(entity.method_5864())) {
                throw new NullPointerException("Rendering entity in world: no renderer for " + id);
            }
        }
    }

    private static boolean perform(String line) throws InterruptedException {
        String[] words = line.split(" ");
        class_1657 serverPlayer = net.minecraft.server.Main.player;
        boolean own = serverPlayer.method_5667().equals(player.method_5667()); // another player's own client half is not run here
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
                    // whole numbers name a block (hit at its centre); a decimal point aims at that exact point of the block
                    class_243 point = new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    class_2338 pos = class_2338.method_49638(point);
                    class_3965 hit = new class_3965(line.contains(".") ? point : class_243.method_24953(pos), class_2350.field_11036, pos, false);
                    if (own) {
                        useBlock(player, player.method_37908(), hit);
                    }
                    useBlock(serverPlayer, serverPlayer.method_37908(), hit);
                } else {
                    if (own) {
                        useItem(player, player.method_37908());
                    }
                    useItem(serverPlayer, serverPlayer.method_37908());
                }
                net.minecraft.server.Main.tick(1);
            }
            case "attack", "interact" -> {
                class_1297 target = serverPlayer.method_37908().method_8469(Integer.parseInt(words[1]));
                if (target == null) {
                    System.out.println("[error] No entity " + words[1]);
                    return true;
                }
                if (words[0].equals("attack")) {
                    serverPlayer.method_7324(target);
                } else if (UseEntityCallback.EVENT.invoker().interact(serverPlayer, serverPlayer.method_37908(), class_1268.field_5808, target, null) == class_1269.field_5811) {
                    serverPlayer.method_7287(target, class_1268.field_5808);
                }
                net.minecraft.server.Main.tick(1);
            }
            case "click" -> {
                int slot = Integer.parseInt(words[1]);
                serverPlayer.field_7512.method_7593(slot, 0, class_1713.field_7790, serverPlayer);
                if (own) {
                    player.field_7512.method_7593(slot, 0, class_1713.field_7790, player);
                }
                net.minecraft.server.Main.tick(1);
            }
            case "button" -> {
                String label = line.length() > 7 ? line.substring(7) : ""; // a bare `button` presses the first unlabelled one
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
            case "type" -> {
                String text = line.length() > 5 ? line.substring(5) : "";
                class_342 field = client.field_1755 == null ? null : client.field_1755.method_25396().stream()
                        .filter(child -> child instanceof class_342).map(child -> (class_342) child).findFirst().orElse(null);
                if (field == null) {
                    System.out.println("[error] No text field");
                    return true;
                }
                field.method_1852(text);
                net.minecraft.server.Main.tick(1);
            }
            case "controls" -> { // the Key Binds screen: one frame of its list, the mod's entries printed as shown
                net.minecraft.class_459 list = new net.minecraft.class_459(client);
                list.method_25394(new class_332(client, client.method_22940().method_23000()), 0, 0, 1.0f);
                for (net.minecraft.class_459.class_462 entry : list.method_25396()) {
                    if (entry.binding().method_1423().equals("category.thematic")) {
                        System.out.println("[keybind] " + entry.binding().method_1431() + " " + entry.bindingName().getString());
                    }
                }
            }
            case "hud" -> { // one HUD frame, its texts printed as shown
                class_332 frame = new class_332(client, client.method_22940().method_23000());
                hud.method_1753(frame, 1.0f);
                frame.texts.forEach(text -> System.out.println("[hud] " + text));
            }
            case "mouse" -> { // clicks the open screen at a scaled-pixel position (button 0 left, 1 right)
                if (client.field_1755 == null) {
                    System.out.println("[error] No screen");
                    return true;
                }
                client.field_1755.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0);
                net.minecraft.server.Main.tick(1);
            }
            case "hold", "release" -> { // keeps a key binding pressed (sneak while using) until released
                class_304 key = class_304.byTranslationKey(words[1]);
                if (key == null) {
                    System.out.println("[error] Unknown key: " + words[1]);
                    return true;
                }
                key.method_23481(words[0].equals("hold"));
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
