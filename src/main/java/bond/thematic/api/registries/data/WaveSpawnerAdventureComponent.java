/*
 * Per-player component that, on the server, checks every 40th tick for a nearby wave spawner that
 * is activated, running a wave or resetting, and while one is found puts the player in another
 * game mode. serverTick calls findProtectingSpawnerChunkBased and then setAdventureMode or
 * clearAdventureMode. Those two keep isInWaveSpawnerAdventure, originalGameMode and
 * protectingSpawnerPos consistent, restoring the recorded mode when no spawner qualifies. The NBT
 * methods save and restore those same three values. A static per-world set of spawner positions is
 * rebuilt by updateSpawnerCache and dropped by invalidateCache. The two public static flags apply
 * to every player at once.
 */
package bond.thematic.api.registries.data;

import bond.thematic.mod.block.entity.BlockEntityWaveSpawner;

import dev.onyxstudios.cca.api.v3.component.ComponentV3;
import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class WaveSpawnerAdventureComponent implements ComponentV3, AutoSyncedComponent, ServerTickingComponent {

    /**
     * Keyed by the string form of the world's key; shared by all component instances and
     * concurrent-safe.
     */
    private static final Map<String, Set<class_2338>> WORLD_SPAWNER_CACHE = new ConcurrentHashMap<>();
    /**
     * The cache is rebuilt only on calls where world.method_8510() is a multiple of this value.
     */
    private static final long CACHE_REFRESH_INTERVAL = 300L;
    private static final int CHECK_INTERVAL_TICKS = 40;
    /**
     * MAX_SPAWNER_RANGE only sets how far the chunk scan reaches; each spawner's own range decides
     * whether it covers the player.
     */
    private static final int MAX_SPAWNER_RANGE = 256; public static boolean ADVENTURE_MODE_ENABLED = true;
    public static boolean ALLOW_CREATIVE_BYPASS = true;
    private static final boolean PROTECT_DURING_RESET = true;

    private final class_1657 player;
    private boolean isInWaveSpawnerAdventure = false;
    /**
     * Starts as field_9215, which is also the fallback when a saved mode name cannot be parsed.
     */
    private class_1934 originalGameMode = class_1934.field_9215;
    private class_2338 protectingSpawnerPos = null;
    private int tickCounter = 0;

    public WaveSpawnerAdventureComponent(class_1657 player) { this.player = player; }
    public static void invalidateCache(class_1937 world) {
        String worldKey = world.method_27983().method_29177().toString();
        WORLD_SPAWNER_CACHE.remove(worldKey);
    }

    @Override
    public void serverTick() {
        if (!ADVENTURE_MODE_ENABLED) return;
        // The counter must reach 40 before any work runs, so the checks happen once every 40 calls
        // and the counter then starts over.
        if (++tickCounter < CHECK_INTERVAL_TICKS) return;
        tickCounter = 0;
        class_3222 player = (class_3222) this.player;
        if (player == null || player.method_37908().method_8608()) return;
        // When the bypass flag is on and either player check holds, any active protection is
        // undone and no spawner search runs.
        if (ALLOW_CREATIVE_BYPASS && (player.method_7337() || player.method_7325())) {
            if (isInWaveSpawnerAdventure) {
                clearAdventureMode();
            }
            return;
        }

        class_2338 playerPos = player.method_24515();
        class_3218 world = (class_3218) player.method_37908();
        updateSpawnerCache(world);
        // Already-protected players keep the mode while any qualifying spawner remains, and the
        // recorded position follows whichever one is found first.
        if (isInWaveSpawnerAdventure) {
            BlockEntityWaveSpawner protectingSpawner = findProtectingSpawnerChunkBased(world, playerPos);
            if (protectingSpawner != null) {
                protectingSpawnerPos = protectingSpawner.method_11016();
            } else {
                clearAdventureMode();
            }
        } else {
            BlockEntityWaveSpawner protectingSpawner = findProtectingSpawnerChunkBased(world, playerPos);
            if (protectingSpawner != null) {
                setAdventureMode(protectingSpawner.method_11016());
            }
        }
    }

    private void updateSpawnerCache(class_3218 world) {
        String worldKey = world.method_27983().method_29177().toString();
        long currentTime = world.method_8510();
        // Builds a fresh set and replaces the world's entry, so positions from unloaded chunks
        // disappear on each rebuild.
        if (currentTime % CACHE_REFRESH_INTERVAL != 0) return; Set<class_2338> spawnerPositions = new HashSet<>();
        class_3215 chunkManager = world.method_14178();
        chunkManager.field_17254.method_17264().forEach(chunkHolder -> {
            class_2818 worldChunk = chunkHolder.method_16144();
            if (worldChunk != null) {
                worldChunk.method_12214().forEach((pos, blockEntity) -> {
                    if (blockEntity instanceof BlockEntityWaveSpawner) {
                        // method_10062 stores an immutable copy of the position rather than the
                        // map's own key.
                        spawnerPositions.add(pos.method_10062());
                    }
                });
            }
        });

        WORLD_SPAWNER_CACHE.put(worldKey, spawnerPositions);
    }

    @Nullable
    private BlockEntityWaveSpawner findProtectingSpawnerChunkBased(class_3218 world, class_2338 playerPos) {
        // Shifting right by 4 divides by 16 and rounds down, so x = -5 falls in chunk -1 and x =
        // 17 in chunk 1.
        int playerChunkX = playerPos.method_10263() >> 4;
        int playerChunkZ = playerPos.method_10260() >> 4;
        // Scan enough chunks around the player to cover the maximum spawner range
        int chunkRadius = (MAX_SPAWNER_RANGE >> 4) + 1;
        BlockEntityWaveSpawner foundSpawner = null;
        // With a range of 256 the radius is 17, so up to 35 × 35 = 1225 chunks are checked around
        // the player's chunk.
        for (int chunkX = playerChunkX - chunkRadius; chunkX <= playerChunkX + chunkRadius; chunkX++) {
            for (int chunkZ = playerChunkZ - chunkRadius; chunkZ <= playerChunkZ + chunkRadius; chunkZ++) {
                // Only chunks for which method_12123 returns true are fetched, so the scan never
                // asks for other chunks.
                if (world.method_14178().method_12123(chunkX, chunkZ)) {
                    class_2818 chunk = world.method_8497(chunkX, chunkZ);
                    if (chunk != null) {
                        for (Map.Entry<class_2338, class_2586> entry : chunk.method_12214().entrySet()) {
                            class_2338 pos = entry.getKey();
                            class_2586 blockEntity = entry.getValue();

                            if (!(blockEntity instanceof BlockEntityWaveSpawner spawner)) continue;

                            double distanceSquared = playerPos.method_10262(pos);
                            int spawnerRange = spawner.getLogic().getSpawnerRange();
                            // Squared distances are compared to skip a square root; a range of 20
                            // gives 400, so a spawner 15 blocks away along one axis (225)
                            // qualifies.
                            if (distanceSquared <= (spawnerRange * spawnerRange)) {
                                boolean shouldProtect = spawner.isActivated() ||
                                        spawner.isWaveInProgress() ||
                                        (PROTECT_DURING_RESET && spawner.isResetting());

                                if (shouldProtect) {
                                    // The first qualifying spawner in scan order wins, and the
                                    // breaks below exit all three loops.
                                    foundSpawner = spawner;
                                    break;
                                }
                            }
                        }
                        if (foundSpawner != null) break;
                    }
                }
            }
            if (foundSpawner != null) break;
        }

        return foundSpawner;
    }

    public void setAdventureMode(class_2338 spawnerPos) {
        if (!ADVENTURE_MODE_ENABLED) return;

        if (player instanceof class_3222 serverPlayerEntity) {
            // The current mode is recorded before switching, so clearAdventureMode can later
            // restore it.
            originalGameMode = serverPlayerEntity.field_13974.method_14257();

            serverPlayerEntity.method_7336(class_1934.field_9216);

            isInWaveSpawnerAdventure = true;
            protectingSpawnerPos = spawnerPos;
            player.method_7353(class_2561.method_43470("Entered protected area - blocks cannot be modified!")
                            .method_27692(class_124.field_1054),
                    true
            );
        }
    }

    private void clearAdventureMode() {
        // This guard makes repeated calls harmless and keeps a mode that was never recorded from
        // being restored.
        if (!isInWaveSpawnerAdventure) return;

        if (player instanceof class_3222 serverPlayerEntity) {
            serverPlayerEntity.method_7336(originalGameMode);

            isInWaveSpawnerAdventure = false;
            protectingSpawnerPos = null;
            player.method_7353(class_2561.method_43470("Left protected area - normal building restored!")
                            .method_27692(class_124.field_1060),
                    true
            );
        }
    }

    public boolean isInWaveSpawnerAdventure() {
        return isInWaveSpawnerAdventure;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        isInWaveSpawnerAdventure = tag.method_10577("IsInWaveSpawnerAdventure");
        // A missing key leaves the current mode unchanged, while a name that does not match any
        // enum constant after uppercasing falls back to field_9215.
        if (tag.method_10545("OriginalGameMode")) {
            String gameModeStr = tag.method_10558("OriginalGameMode");
            try {
                originalGameMode = class_1934.valueOf(gameModeStr.toUpperCase());
            } catch (IllegalArgumentException e) {
                originalGameMode = class_1934.field_9215;
            }
        }
        // The position is replaced only when all three coordinates are present; otherwise the
        // previous value stays.
        if (tag.method_10545("ProtectingSpawnerX") && tag.method_10545("ProtectingSpawnerY") && tag.method_10545("ProtectingSpawnerZ")) {
            protectingSpawnerPos = new class_2338(
                    tag.method_10550("ProtectingSpawnerX"),
                    tag.method_10550("ProtectingSpawnerY"),
                    tag.method_10550("ProtectingSpawnerZ")
            );
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10556("IsInWaveSpawnerAdventure", isInWaveSpawnerAdventure);
        tag.method_10582("OriginalGameMode", originalGameMode.method_8381());
        // The coordinates are written only when set, which matches the all-three-keys check in
        // readFromNbt.
        if (protectingSpawnerPos != null) {
            tag.method_10569("ProtectingSpawnerX", protectingSpawnerPos.method_10263());
            tag.method_10569("ProtectingSpawnerY", protectingSpawnerPos.method_10264());
            tag.method_10569("ProtectingSpawnerZ", protectingSpawnerPos.method_10260());
        }
    }

}
