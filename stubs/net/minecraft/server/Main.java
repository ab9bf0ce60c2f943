// Stand-in for Minecraft's dedicated server main: loads the mod as Fabric Loader would, joins one operator player and runs 20 ticks a second; each standard-input line is one player action.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import dev.onyxstudios.cca.internal.ComponentsHost;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_5218;
import net.minecraft.class_6861;
import net.minecraft.class_7157;

public class Main {
    private static final String EOF = "\u0000eof";
    public static MinecraftServer server;
    public static class_3222 player;
    public static Runnable clientTick = () -> { };
    public static Consumer<class_3222> connect = joined -> { };
    public static Predicate<String> actions = Main::performQuietly;

    public static void main(String[] args) throws Exception {
        HostLauncher.launch(false, Main.class.getName(), args);
    }

    public static void run(String[] args) throws Exception {
        JsonObject mod = loadMod(EnvType.SERVER);
        initMod(mod);
        startServer(new MinecraftServer(Path.of("world"), new class_6861(class_3264.field_14190, Main.class.getClassLoader()), class_2170.class_5364.field_25420), class_2170.class_5364.field_25420);
        BlockingQueue<String> input = readInput();
        while (true) {
            String line = input.take();
            if (line.equals(EOF)) {
                break;
            }
            if (!actions.test(line)) {
                System.out.println("[error] Unknown action: " + line);
            }
        }
        stop();
    }

    public static JsonObject loadMod(EnvType env) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        FabricLoader.setEnvironmentType(env);
        FabricLoader.setGameDir(Path.of("").toAbsolutePath());
        FabricLoader.addLoadedMod(mod.get("id").getAsString());
        for (String dependency : mod.getAsJsonObject("depends").keySet()) {
            FabricLoader.addLoadedMod(dependency);
        }
        return mod;
    }

    public static void entrypoints(JsonObject mod, String name, Consumer<Object> call) throws Exception {
        JsonElement list = mod.getAsJsonObject("entrypoints").get(name);
        if (list == null) {
            return;
        }
        for (JsonElement entry : list.getAsJsonArray()) {
            call.accept(Class.forName(entry.getAsString(), true, Main.class.getClassLoader()).getDeclaredConstructor().newInstance());
        }
    }

    public static void initMod(JsonObject mod) throws Exception {
        entrypoints(mod, "cardinal-components", ComponentsHost::initialize);
        entrypoints(mod, "main", entry -> ((net.fabricmc.api.ModInitializer) entry).onInitialize());
    }

    public static void startServer(MinecraftServer started, class_2170.class_5364 environment) throws Exception {
        server = started;
        ComponentsHost.setServer(server);
        loadScoreboard();
        ResourceManagerHelper.get(class_3264.field_14190).reload(server.method_34864());
        server.method_3772().method_20705(json(server, "recipes"), server.method_34864());
        server.method_3857().load(json(server, "loot_tables"));
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), new class_7157(server.method_30611()), environment);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        ForkJoinPool.commonPool().awaitQuiescence(30, TimeUnit.SECONDS); // players join a server that has finished starting
        player = join("Player");
        System.out.println("[host] Player joined; mixins applied: " + HostLauncher.mixinCount());
    }

    public static class_3222 join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        class_3222 joined = new class_3222(server, server.method_30002(), profile);
        new class_3244(server, joined);
        server.method_3760().method_14582(profile);
        connect.accept(joined);
        server.method_3760().method_14570(joined);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(joined, server.method_30002());
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(joined, true);
        return joined;
    }

    private static Map<class_2960, JsonElement> json(MinecraftServer server, String folder) throws Exception {
        Map<class_2960, JsonElement> map = new HashMap<>();
        for (Map.Entry<class_2960, class_3298> entry : server.method_34864().method_14488(folder, id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = entry.getKey().method_12832();
            try (Reader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                map.put(new class_2960(entry.getKey().method_12836(), path.substring(folder.length() + 1, path.length() - 5)), JsonParser.parseReader(reader));
            }
        }
        return map;
    }

    public static BlockingQueue<String> readInput() {
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.isBlank()) {
                        queue.add(line.strip());
                    }
                }
            } catch (Exception ignored) {
            }
            queue.add(EOF);
        }, "Input");
        reader.setDaemon(true);
        reader.start();
        return queue;
    }

    private static boolean performQuietly(String line) {
        try {
            return perform(line);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean perform(String line) throws InterruptedException {
        if (line.startsWith("/")) {
            server.method_3734().method_44253(player.method_5671(), line);
            tick(1);
            return true;
        }
        String[] words = line.split(" ");
        if (words[0].equals("tick")) {
            tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            return true;
        }
        if (words[0].equals("join") && words.length == 2) {
            join(words[1]);
            tick(1);
            return true;
        }
        if (words[0].equals("as") && words.length > 2) {
            class_3222 self = player;
            player = server.method_3760().method_14566(words[1]);
            try {
                return player != null && actions.test(line.substring(words[0].length() + words[1].length() + 2));
            } finally {
                player = self;
            }
        }
        return false;
    }

    public static void tick(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            server.method_3748(() -> true);
            for (class_3222 each : server.method_3760().method_14571()) {
                ComponentsHost.serverTick(each);
            }
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            clientTick.run();
            long wait = 50 - (System.nanoTime() - start) / 1_000_000;
            if (wait > 0) {
                Thread.sleep(wait);
            }
        }
    }

    private static java.io.File scoreboardFile() {
        return server.method_27050(class_5218.field_24188).resolve("data").resolve("scoreboard.dat").toFile();
    }

    public static void loadScoreboard() throws Exception {
        java.io.File file = scoreboardFile();
        ComponentsHost.componentsOf(server.method_3845()); // the server's scoreboard gets its components when it is made
        if (file.exists()) {
            ComponentsHost.readFromNbt(server.method_3845(), class_2507.method_30613(file).method_10562("data"));
        }
    }

    public static void saveScoreboard() {
        try {
            java.io.File file = scoreboardFile();
            file.getParentFile().mkdirs();
            class_2487 data = new class_2487();
            ComponentsHost.writeToNbt(server.method_3845(), data);
            class_2487 root = new class_2487();
            root.method_10566("data", data);
            class_2507.method_30614(root, file);
        } catch (Exception e) {
            System.out.println("[error] Could not save the scoreboard: " + e);
        }
    }

    public static void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        saveScoreboard();
        System.out.println("[host] stopped");
    }
}
