// Stand-in for Fabric Loader's FabricLoader: mod ids come from the host and the system property thematic.mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Set<String> LOADED_MODS = new LinkedHashSet<>(Set.of("minecraft", "java", "fabricloader"));
    /**
     * Server until the host sets it; Fabric Loader reports the real side.
     */
    private static EnvType environmentType = EnvType.SERVER;
    private static Path gameDir = Paths.get("").toAbsolutePath();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public static void addLoadedMod(String modId) {
        LOADED_MODS.add(modId);
    }

    public static void setEnvironmentType(EnvType type) {
        environmentType = type;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    private static Set<String> modIds() {
        Set<String> ids = new LinkedHashSet<>(LOADED_MODS);
        for (String mod : System.getProperty("thematic.mods", "").split(",")) {
            if (!mod.isBlank()) {
                ids.add(mod.trim());
            }
        }
        return ids;
    }

    /**
     * Only ids added by the host or listed comma-separated in thematic.mods count; Fabric Loader
     * checks the mods it discovered.
     */
    public boolean isModLoaded(String id) {
        return modIds().contains(id);
    }

    public Collection<ModContainer> getAllMods() {
        return modIds().stream().<ModContainer>map(id -> () -> () -> id).toList();
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }
}
