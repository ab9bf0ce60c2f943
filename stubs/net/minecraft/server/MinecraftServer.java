// Stand-in for Minecraft's MinecraftServer: keeps worlds, players, commands, scoreboard and the save path; the host drives method_3748 (tick).
package net.minecraft.server;

import bond.thematic.api.transformers.BalancesInject;
import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.class_1255;
import net.minecraft.class_1863;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3300;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_60;
import net.minecraft.class_6860;
import net.minecraft.class_7157;
import net.minecraft.class_7924;

public class MinecraftServer extends class_1255<Runnable> implements class_2165, AutoCloseable, BalancesInject {
    private static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld"));
    private final Path savePath;
    private final class_6860 resourceManager;
    private final class_5455 registryManager = new class_5455();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3312 userCache = new class_3312();
    private final class_2995 scoreboard = new class_2995(this);
    private final class_3324 playerManager = new class_3324(this);
    private final class_1863 recipeManager = new class_1863();
    private final class_60 lootManager = new class_60();
    private final class_1928 gameRules = new class_1928();
    private final class_2170 commandManager;
    private int ticks;
    /**
     * Fixed to true; Minecraft reads pvp from its settings.
     */
    private final boolean pvpEnabled = true;

    public MinecraftServer(Path savePath, class_6860 resourceManager, class_2170.class_5364 environment) {
        super("Server");
        this.savePath = savePath;
        this.resourceManager = resourceManager;
        this.commandManager = new class_2170(environment, new class_7157(registryManager));
        // Only the overworld exists; Minecraft also creates the nether and the end.
        this.worlds.put(OVERWORLD, new class_3218(this, OVERWORLD));
    }

    /**
     * Minecraft's tick also autosaves, ticks the network and player list and tracks timing; none
     * of that runs here.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ticks++;
        method_5383();
        for (class_3218 world : worlds.values()) {
            world.method_18765(shouldKeepTicking);
        }
    }

    public int method_3780() {
        return ticks;
    }

    public class_3218 method_30002() {
        return worlds.get(OVERWORLD);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2995 method_3845() {
        return scoreboard;
    }

    public class_1928 method_3767() {
        return gameRules;
    }

    public class_3312 method_3793() {
        return userCache;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public class_60 method_3857() {
        return lootManager;
    }

    public class_5455 method_30611() {
        return registryManager;
    }

    public class_3300 method_34864() {
        return resourceManager;
    }

    public boolean method_3852() {
        return pvpEnabled;
    }

    public Path method_27050(class_5218 worldSavePath) {
        return savePath.resolve(worldSavePath.method_27423()).normalize();
    }

    public int method_3835(GameProfile profile) {
        // Any operator gets 4; Minecraft uses the level stored in the operator entry.
        return playerManager.method_14569(profile) ? 4 : 0;
    }

    public class_2168 method_3739() {
        class_3218 overworld = method_30002();
        // Sits at the origin; Minecraft places the server command source at the overworld spawn.
        return new class_2168(this, class_243.field_1353, overworld, 4, "Server", class_2561.method_43470("Server"), this, null);
    }

    @Override
    public void method_43496(class_2561 message) {
        System.out.println("[server] " + message.getString());
    }

    @Override
    public void close() {
        resourceManager.close();
    }
}
