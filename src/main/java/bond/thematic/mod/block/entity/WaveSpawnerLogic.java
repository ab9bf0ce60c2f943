/*
 * Runs a spawner that sends timed waves of creatures at players near a block position. serverTick
 * does work only on world ticks that are multiples of 100. On those ticks it prunes the mob cache,
 * refreshes the participant set, and then either runs a reset countdown or advances the run: it
 * activates, starts the next wave, or checks whether the current wave is cleared. Each spawned mob
 * is tagged with this spawner's position through a per-entity component and tracked in a
 * UUID-keyed map of weak references, alongside a set of UUIDs confirmed dead; the cleanup,
 * completion, reset and validation paths all read and prune these two collections. Cleared waves
 * roll loot tables, and WaveData together with readNbt and writeNbt carries the configuration and
 * progress across saves.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.WaveSpawnerAdventureComponent;
import bond.thematic.api.registries.data.WaveSpawnerEntityComponent;

import com.mojang.logging.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_1952;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Holds one spawner's configuration, progress and mob bookkeeping. serverTick acts only when the
 * world tick is an exact multiple of 100, so the server side must call it every tick or it skips
 * whole passes. clientTick and handleStatus only produce client-side motion and particles.
 */
public class WaveSpawnerLogic {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * serverTick's gate; every server-side counter below therefore moves in steps of 100 ticks.
     */
    private static final long TICK_INTERVAL = 100L;
    /**
     * Minimum tick gap between cleanup passes. Because cleanup is only reached from the 100-tick
     * gate, it runs on every second gated pass, e.g. at 200 and 400 but not at 300.
     */
    private static final long CLEANUP_INTERVAL = 200L;
    /**
     * Unit of the reset countdown: it is armed at three times this (300) and warnings fire when it
     * reaches exactly 200 and 100.
     */
    private static final int RESET_DELAY_TICKS = 100;

    /**
     * Wave definitions in order, indexed by currentWave; addWave keeps totalWaves equal to its
     * size, but readNbt loads totalWaves separately.
     */
    private final List<WaveData> waves = new ArrayList<>();
    /**
     * UUIDs counted for the current run; its size sets how many copies spawnMob makes per entry
     * and how many loot rolls are made.
     */
    private final Set<UUID> participatingPlayers = new HashSet<>();
    /**
     * Mobs spawned for the current wave, keyed by UUID. A cleared reference is not taken as death:
     * the UUID is looked up in the world again before the entry is judged.
     */
    private final Map<UUID, WeakReference<class_1297>> spawnedMobCache = new HashMap<>();
    /**
     * UUIDs recorded as dead or discarded. A cache entry whose reference is cleared and that the
     * world lookup cannot find is removed only when its id is here; otherwise it is kept and
     * counted as alive.
     */
    private final Set<UUID> deadMobIds = new HashSet<>();
    /**
     * Wave indices whose loot has already dropped, so no wave pays out twice; saved to NBT and
     * emptied by forceReset.
     */
    private final Set<Integer> completedWaveRewards = new HashSet<>();

    /**
     * Zero-based index of the running or next wave; it equals totalWaves once every wave is
     * cleared.
     */
    private int currentWave = 0;
    private int totalWaves = 1;
    private boolean isActivated = false;
    private boolean waveInProgress = false;
    @Nullable private class_2960 completionLootTable = null;
    private class_2338 position;
    /**
     * Player range in blocks: nearby players are found in a cube reaching this far from the
     * center, and players already counted are kept out to three times this.
     */
    private int spawnerRange = 32;
    /**
     * Ticks left before an automatic reset; zero or below means no countdown is armed.
     */
    private int resetCountdown = 0;
    private boolean completionRewardDropped = false;
    private long lastCleanupTick = 0;

    /**
     * Client spin angle in degrees, advanced by clientTick; prevRotation holds the value from the
     * call before so callers can read both.
     */
    private double rotation = 0;
    private double prevRotation = 0;

    public WaveSpawnerLogic(class_2338 pos) {
        this.position = pos;
    }

    /**
     * Builds an axis-aligned box around the point class_243.method_24953 returns for position.
     * range is the full side length, not the reach: range 64 gives a box reaching 32 in each
     * direction.
     */
    private class_238 getSearchBox(double range) {
        class_243 center = class_243.method_24953(position);
        double halfRange = range * 0.5;
        return new class_238(
                center.field_1352 - halfRange, center.field_1351 - halfRange, center.field_1350 - halfRange,
                center.field_1352 + halfRange, center.field_1351 + halfRange, center.field_1350 + halfRange
        );
    }

    private void cleanupOrphanedMobs(class_3218 world) {
        long currentTick = world.method_8510();
        // Throttle so the per-entity world lookups below run at most once every 200 ticks.
        if (currentTick - lastCleanupTick < CLEANUP_INTERVAL) {
            return;
        }
        lastCleanupTick = currentTick;

        int cleanedUp = 0;
        Iterator<Map.Entry<UUID, WeakReference<class_1297>>> iterator = spawnedMobCache.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, WeakReference<class_1297>> entry = iterator.next();
            UUID entityId = entry.getKey();
            WeakReference<class_1297> entityRef = entry.getValue();

            class_1297 entity = entityRef.get();
            // The weak reference is cleared, so the mob is looked up again by UUID through
            // method_14190. If it is not found or fails method_5805, the entry is dropped only
            // when already in deadMobIds; an unconfirmed entry stays so checkWaveCompletion keeps
            // counting it.
            if (entity == null) {
                class_1297 foundEntity = world.method_14190(entityId);
                if (foundEntity == null || !foundEntity.method_5805()) {
                    if (deadMobIds.contains(entityId)) {
                        iterator.remove();
                        cleanedUp++;
                    }
                    continue;
                } else {
                    // Re-arm the reference with the found instance so later passes can skip the
                    // lookup.
                    entry.setValue(new WeakReference<>(foundEntity));
                    entity = foundEntity;
                    LOGGER.debug("Updated reference for mob {}", entityId);
                }
            }

            // A reference that is still held but fails method_5805 is recorded as dead, so later
            // UUID checks treat it as settled.
            if (!entity.method_5805()) {
                deadMobIds.add(entityId);
                iterator.remove();
                cleanedUp++;
                continue;
            }

            WaveSpawnerEntityComponent spawnerComponent = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
            // Entities without the spawner component are dropped from the cache, but they are
            // neither discarded nor recorded as dead.
            if (spawnerComponent == null) {
                iterator.remove();
                continue;
            }

            class_2338 spawnerPos = spawnerComponent.getSpawnerPos();
            // An untagged position gives nothing to check against, so the entry is left as it is.
            if (spawnerPos == null) {
                continue;
            }

            // If the block at the mob's tagged spawner position is no longer the wave spawner
            // block, the mob is discarded through method_31472 and recorded as dead.
            boolean spawnerExists = world.method_8320(spawnerPos).method_26204() == BlockRegistry.WAVE_SPAWNER;
            if (!spawnerExists) {
                entity.method_31472();
                iterator.remove();
                deadMobIds.add(entityId);
                cleanedUp++;
                continue;
            }

            // This spawner's own mobs are kept while a run is activated or a wave is running, and
            // are discarded only when both flags are false.
            if (spawnerPos.equals(this.position)) {
                if (!isActivated && !waveInProgress) {
                    entity.method_31472();
                    iterator.remove();
                    deadMobIds.add(entityId);
                    cleanedUp++;
                }
                continue;
            }

            // Mobs tagged with a different spawner are discarded once they are more than 80 blocks
            // from that spawner's center. Comparing the squared distance against 6400 avoids a
            // square root.
            double sqDistance = entity.method_5649(
                    spawnerPos.method_10263() + 0.5,
                    spawnerPos.method_10264() + 0.5,
                    spawnerPos.method_10260() + 0.5
            );
            if (sqDistance > 80 * 80) {
                entity.method_31472();
                iterator.remove();
                deadMobIds.add(entityId);
                cleanedUp++;
            }
        }

        // Caps the dead set at 100 ids. After a clear, entries whose reference was cleared and
        // that the lookup cannot find are kept as assumed alive instead of being removed.
        if (deadMobIds.size() > 100) {
            deadMobIds.clear();
        }

        if (cleanedUp > 0) {
            LOGGER.debug("Cleaned up {} dead/orphaned wave spawner mobs", cleanedUp);
        }
    }

    /**
     * Discards every cached mob whose reference is still held and alive, then empties both the
     * cache and the dead set. Entries whose reference was already cleared are dropped without a
     * world lookup.
     */
    private void despawnAllTrackedMobs(class_3218 world) {
        int despawnedCount = 0;

        for (WeakReference<class_1297> entityRef : spawnedMobCache.values()) {
            class_1297 entity = entityRef.get();
            if (entity != null && entity.method_5805()) {
                entity.method_31472();
                despawnedCount++;
            }
        }

        spawnedMobCache.clear();
        deadMobIds.clear();

        if (despawnedCount > 0) {
            LOGGER.debug("Despawned {} mobs from wave spawner at {}", despawnedCount, position);
        }
    }

    /**
     * Rebuilds the participant set and returns whether anyone remains. Nearby players are those in
     * a cube reaching spawnerRange from the center that pass the method_5805, method_7337 and
     * method_7325 filter. Before activation the set is replaced outright by the nearby players.
     * After activation nobody new joins: an existing participant stays if nearby, or if the UUID
     * lookup finds them alive within three times spawnerRange.
     */
    private boolean updateParticipatingPlayers(class_3218 world, class_2338 pos) {
        Set<UUID> currentNearbyPlayers = new HashSet<>();
        class_238 searchArea = getSearchBox(spawnerRange * 2);

        List<class_1657> nearbyPlayers = world.method_8390(class_1657.class, searchArea,
                player -> player.method_5805() && !player.method_7337() && !player.method_7325());

        for (class_1657 player : nearbyPlayers) {
            currentNearbyPlayers.add(player.method_5667());

            WaveSpawnerAdventureComponent adventureComponent =
                    EntityComponents.WAVE_SPAWNER_ADVENTURE.get(player);

            // Players already in an adventure keep their current adventure state; only the others
            // are bound to this spawner's position.
            if (!adventureComponent.isInWaveSpawnerAdventure()) {
                adventureComponent.setAdventureMode(this.position);
            }
        }

        if (!isActivated) {
            participatingPlayers.clear();
            participatingPlayers.addAll(currentNearbyPlayers);
            return !participatingPlayers.isEmpty();
        }

        Set<UUID> stillParticipating = new HashSet<>();
        for (UUID playerId : participatingPlayers) {
            if (currentNearbyPlayers.contains(playerId)) {
                stillParticipating.add(playerId);
            } else {
                class_1657 player = world.method_8503().method_3760().method_14602(playerId);
                if (player != null && player.method_5805()) {
                    double distance = player.method_5649(
                            pos.method_10263() + 0.5,
                            pos.method_10264() + 0.5,
                            pos.method_10260() + 0.5
                    );
                    // Squared-distance test: with the default range of 32 the product is 9216,
                    // which keeps players within 96 blocks of the block center.
                    if (distance < spawnerRange * 3 * spawnerRange * 3) {
                        stillParticipating.add(playerId);
                    }
                }
            }
        }

        Set<UUID> previousParticipating = new HashSet<>(participatingPlayers);
        participatingPlayers.clear();
        participatingPlayers.addAll(stillParticipating);

        // Only logs how many participants dropped out; both returns report whether any participant
        // is left.
        if (stillParticipating.size() < previousParticipating.size()) {
            Set<UUID> lostPlayers = new HashSet<>(previousParticipating);
            lostPlayers.removeAll(stillParticipating);
            LOGGER.debug("Lost {} participating players from wave spawner at {}", lostPlayers.size(), pos);

            if (participatingPlayers.isEmpty()) {
                return false;
            }
        }

        return !participatingPlayers.isEmpty();
    }

    /**
     * Counts the cached mobs that may still be alive and completes the wave when the count is
     * zero. An entry whose reference is cleared and whose id is not in deadMobIds counts as alive
     * whether or not the lookup finds it, so such a mob keeps the wave open until markMobDead or
     * validateState settles it.
     */
    private void checkWaveCompletion(class_3218 world, class_2338 pos) {
        if (!waveInProgress) return;

        int livingMobsFromThisWave = 0;
        Iterator<Map.Entry<UUID, WeakReference<class_1297>>> iterator = spawnedMobCache.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, WeakReference<class_1297>> entry = iterator.next();
            UUID mobId = entry.getKey();
            class_1297 entity = entry.getValue().get();

            if (entity == null) {
                if (!deadMobIds.contains(mobId)) {
                    class_1297 foundEntity = world.method_14190(mobId);
                    if (foundEntity != null && foundEntity.method_5805()) {
                        entry.setValue(new WeakReference<>(foundEntity));
                        livingMobsFromThisWave++;
                        LOGGER.debug("Re-found mob {} that was missing from cache", mobId);
                    } else {
                        livingMobsFromThisWave++;
                        LOGGER.debug("Mob {} missing but not confirmed dead - assuming alive", mobId);
                    }
                } else {
                    iterator.remove();
                }
                continue;
            }

            if (!entity.method_5805()) {
                deadMobIds.add(mobId);
                iterator.remove();
                LOGGER.debug("Mob {} confirmed dead", mobId);
                continue;
            }

            WaveSpawnerEntityComponent spawnerComponent = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
            // Live mobs no longer tagged with this spawner are removed from the cache and not
            // counted.
            if (spawnerComponent != null && spawnerComponent.belongsToSpawner(pos)) {
                livingMobsFromThisWave++;
            } else {
                iterator.remove();
            }
        }

        LOGGER.debug("Wave completion check: {} living mobs from this wave", livingMobsFromThisWave);

        // An empty cache also gives zero. For example, a wave whose entries all failed to spawn
        // completes on the next gated pass.
        if (livingMobsFromThisWave == 0) {
            completeCurrentWave(world, pos);
        }
    }

    /**
     * Assumes currentWave indexes waves. The method rolls the wave's own loot table if it has one,
     * clears waveInProgress and advances the index. Reaching totalWaves hands off to
     * completeAllWaves; otherwise the message uses the already-incremented index, so clearing
     * index 0 announces "Wave 1 complete!". The next wave is started by serverTick on a later
     * gated pass.
     */
    private void completeCurrentWave(class_3218 world, class_2338 pos) {
        WaveData completedWave = waves.get(currentWave);

        if (completedWave.getWaveLootTable() != null) {
            dropLootFromTable(world, pos, completedWave.getWaveLootTable(),
                    participatingPlayers.size(), completedWave.isBossWave(), currentWave);
        }

        waveInProgress = false;
        currentWave++;

        if (currentWave >= totalWaves) {
            completeAllWaves(world, pos);
        } else {
            broadcastToNearbyPlayers(world, pos, class_2561.method_43470(
                            "Wave " + currentWave + " complete!")
                    .method_27692(class_124.field_1060));

            world.method_8396(null, pos, class_3417.field_14709,
                    class_3419.field_15245, 1.0F, 1.0F);
        }
    }

    /**
     * Spawns copies of one entry: one per participant up to 5, or exactly one on a boss wave. For
     * example, 3 players on a normal wave gives 3 copies and 8 players gives 5. With no
     * participants on a normal wave the loop never runs. Each copy gets its own random x and z
     * offset scaled by spawnRange and a y offset of method_43048(3) minus one.
     */
    private void spawnMob(class_3218 world, class_2338 pos, class_1952 entry, WaveData waveData) {
        int playerMultiplier = waveData.isBossWave() ? 1 : Math.min(participatingPlayers.size(), 5);

        class_5819 random = world.method_8409();
        int spawnRange = 4;

        for (int i = 0; i < playerMultiplier; i++) {
            double x = pos.method_10263() + (random.method_43058() - random.method_43058()) * spawnRange + 0.5;
            double y = pos.method_10264() + random.method_43048(3) - 1;
            double z = pos.method_10260() + (random.method_43058() - random.method_43058()) * spawnRange + 0.5;

            // The entry NBT is used twice, once as data for the new entity and once to resolve its
            // type. A type that cannot be resolved skips this copy without logging.
            class_2487 entityNbt = entry.method_38093();
            Optional<class_1299<?>> entityTypeOpt = class_1299.method_17684(entry.method_38093());

            if (!entityTypeOpt.isEmpty()) {
                class_1299<?> entityType = entityTypeOpt.get();
                class_1297 entity = entityType.method_5883(world);
                if (entity != null) {
                    entity.method_5651(entityNbt);
                    entity.method_5808(x, y, z, random.method_43057() * 360.0F, 0.0F);

                    if (entity instanceof class_1308 mobEntity) {
                        mobEntity.method_5943(world, world.method_8404(entity.method_24515()),
                                class_3730.field_16469, null, entityNbt);

                        // Boss scaling is applied after method_5943 and before the mob is added to
                        // the world.
                        if (waveData.isBossWave()) {
                            applyBossModifiers(mobEntity, waveData);
                        }

                        mobEntity.method_5990();
                        mobEntity.method_5971();
                    }

                    // Tagging the mob with this spawner's position and the current tick is what
                    // lets cleanup, completion checks, validation and the reset scan recognise it
                    // as this spawner's mob.
                    WaveSpawnerEntityComponent spawnerComponent =
                            EntityComponents.WAVE_SPAWNER_ENTITY.get(entity);
                    spawnerComponent.setSpawnerData(pos, world.method_8510());

                    // Cached and removed from the dead set before method_8649 adds it to the
                    // world, so the next completion check counts it.
                    spawnedMobCache.put(entity.method_5667(), new WeakReference<>(entity));
                    deadMobIds.remove(entity.method_5667());

                    world.method_8649(entity);
                    LOGGER.debug("Spawned mob {} for wave spawner at {}", entity.method_5667(), pos);
                }
            }
        }
    }

    /**
     * Multiplies the base value of each attribute read through method_5996 by the wave's matching
     * multiplier; for example, base 20 with a multiplier of 2.5 becomes 50. After the first
     * attribute, method_6033 is called with method_6063 so the current value follows the new base.
     * An attribute the mob does not have is skipped.
     */
    private void applyBossModifiers(class_1308 mobEntity, WaveData waveData) {
        class_1324 healthAttr = mobEntity.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            double baseHealth = healthAttr.method_6201();
            healthAttr.method_6192(baseHealth * waveData.getHealthMultiplier());

            mobEntity.method_6033(mobEntity.method_6063());
        }

        class_1324 damageAttr = mobEntity.method_5996(class_5134.field_23721);
        if (damageAttr != null) {
            double baseDamage = damageAttr.method_6201();
            damageAttr.method_6192(baseDamage * waveData.getDamageMultiplier());
        }
    }

    /**
     * Lets outside code report a death. Recording the UUID and dropping the cache entry stops
     * checkWaveCompletion from counting the mob on its next run.
     */
    public void markMobDead(UUID mobId) {
        deadMobIds.add(mobId);
        spawnedMobCache.remove(mobId);
        LOGGER.debug("Manually marked mob {} as dead", mobId);
    }

    /**
     * Counts entries not in deadMobIds whose entity, taken from the reference or found by UUID
     * lookup, passes method_5805. Unlike checkWaveCompletion, it changes nothing and does not
     * count unresolved mobs as alive.
     */
    public int getLivingMobCount(class_3218 world) {
        int count = 0;
        for (Map.Entry<UUID, WeakReference<class_1297>> entry : spawnedMobCache.entrySet()) {
            UUID mobId = entry.getKey();
            if (deadMobIds.contains(mobId)) {
                continue;
            }

            class_1297 entity = entry.getValue().get();
            if (entity == null) {
                entity = world.method_14190(mobId);
            }

            if (entity != null && entity.method_5805()) {
                count++;
            }
        }
        return count;
    }

    /**
     * totalWaves is re-synced to the list size on every add.
     */
    public void addWave(WaveData waveData) {
        waves.add(waveData);
        totalWaves = waves.size();
    }

    /**
     * Builds a plain wave from entity types. Each type becomes an entry whose NBT holds only an
     * id, the type's key from class_7923.field_41177 as a string, with an empty second argument.
     */
    public void addWave(List<class_1299<?>> entityTypes) {
        WaveData wave = new WaveData();
        for (class_1299<?> type : entityTypes) {
            class_2487 entityNbt = new class_2487();
            entityNbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
            wave.addEntry(new class_1952(entityNbt, Optional.empty()));
        }
        addWave(wave);
    }

    /**
     * Client-side effects while activated. rotation advances by one per call and wraps at 360, so
     * 359 becomes 0. When method_43048(10) returns 0, one particle is emitted near the block
     * center, and its type depends on waveInProgress.
     */
    public void clientTick(class_1937 world, class_2338 pos) {
        if (isActivated) {
            prevRotation = rotation;
            rotation = (rotation + 1.0) % 360.0;

            class_5819 random = world.method_8409();
            if (random.method_43048(10) == 0) {
                double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
                double y = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 0.8;
                double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;

                world.method_8406(
                        waveInProgress ? class_2398.field_11240 : class_2398.field_11251,
                        x, y, z, 0.0, 0.05, 0.0
                );
            }
        }
    }

    /**
     * Everything happens on world ticks divisible by 100: prune, refresh players, then either run
     * the reset countdown or advance the run. With no participants during a run, the first pass
     * arms the countdown at 300. Each later pass subtracts 100, warning at 200 and 100 and acting
     * at zero, so the reset lands 300 ticks after arming. If tagged mobs are still standing at
     * that point, the countdown is zeroed instead and re-arms on the next empty pass.
     */
    public void serverTick(class_3218 world, class_2338 pos) {
        if (world.method_8510() % TICK_INTERVAL != 0) {
            return;
        }

        cleanupOrphanedMobs(world);

        boolean hasValidPlayers = updateParticipatingPlayers(world, pos);

        // An idle spawner with nobody around skips the countdown and just returns further down.
        if (!hasValidPlayers && (isActivated || waveInProgress)) {
            if (resetCountdown <= 0) {
                // 300 ticks matches the 15 seconds in the message at 20 ticks a second.
                resetCountdown = RESET_DELAY_TICKS * 3;
                broadcastToNearbyPlayers(world, pos, class_2561.method_43470(
                                "No participating players found. Resetting in 15 seconds...")
                        .method_27692(class_124.field_1054));
            } else {
                // The countdown is in ticks and this runs once per TICK_INTERVAL ticks
                resetCountdown -= (int) TICK_INTERVAL;

                // Exact equality holds because the countdown moves from 300 in steps of 100; a
                // loaded value that is not a multiple of 100 passes these warnings silently.
                if (resetCountdown == RESET_DELAY_TICKS * 2) {
                    broadcastToNearbyPlayers(world, pos, class_2561.method_43470(
                                    "Wave spawner resetting in 10 seconds...")
                            .method_27692(class_124.field_1054));
                } else if (resetCountdown == RESET_DELAY_TICKS) {
                    broadcastToNearbyPlayers(world, pos, class_2561.method_43470(
                                    "Wave spawner resetting in 5 seconds...")
                            .method_27692(class_124.field_1061));
                }

                if (resetCountdown <= 0) {
                    // The scan covers a 40-block box (20 each way) and finds any live non-player
                    // tagged with this spawner, whether cached or not.
                    class_238 searchArea = getSearchBox(40);
                    List<class_1309> remainingMobs = world.method_8390(class_1309.class, searchArea,
                            entity -> {
                                if (entity != null && entity.method_5805() && !(entity instanceof class_1657)) {
                                    WaveSpawnerEntityComponent comp = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
                                    return comp != null && comp.belongsToSpawner(pos);
                                }
                                return false;
                            });

                    if (!remainingMobs.isEmpty()) {
                        LOGGER.debug("Reset cancelled - found {} remaining wave mobs at {}", remainingMobs.size(), pos);
                        resetCountdown = 0;
                        return;
                    }

                    forceReset(world, pos);
                }
            }
            return;
        } else if (hasValidPlayers) {
            // Players are back, so any pending countdown is cancelled.
            resetCountdown = 0;
        }

        if (!hasValidPlayers) {
            return;
        }

        // Activation and the first wave happen on separate passes: activate only sets state, and
        // startNextWave runs on the next pass that still has players. After the last wave,
        // currentWave equals totalWaves while isActivated stays true, so neither branch runs again
        // until forceReset.
        if (!isActivated && currentWave == 0) {
            activate(world, pos);
        } else if (isActivated) {
            if (waveInProgress) {
                checkWaveCompletion(world, pos);
            } else if (currentWave < totalWaves) {
                startNextWave(world, pos);
            }
        }
    }

    /**
     * Sets isActivated before refreshing participants, so updateParticipatingPlayers takes its
     * post-activation path. The set that serverTick has just filled is thereby fixed for the run,
     * apart from players dropping out.
     */
    private void activate(class_3218 world, class_2338 pos) {
        this.isActivated = true;
        updateParticipatingPlayers(world, pos);
        world.method_8396(null, pos, class_3417.field_14792,
                class_3419.field_15251, 1.0F, 1.0F);

        world.method_14199(class_2398.field_11236, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                5, 0.5, 0.5, 0.5, 0.0);

        LOGGER.debug("Wave spawner activated with {} participating players", participatingPlayers.size());
    }

    /**
     * The guard covers totalWaves loaded from NBT being larger than the list. The cache and dead
     * set are cleared before spawning so that only this wave's mobs count toward completion. The
     * message shows the one-based number, e.g. index 0 of 3 announces "Wave 1 of 3". Boss waves
     * use their own text styles, sound and particles.
     */
    private void startNextWave(class_3218 world, class_2338 pos) {
        if (currentWave >= waves.size()) {
            return;
        }

        waveInProgress = true;
        spawnedMobCache.clear();
        deadMobIds.clear();
        WaveData waveData = waves.get(currentWave);

        class_2561 waveMessage = waveData.isBossWave()
                ? class_2561.method_43470("BOSS WAVE " + (currentWave + 1) + " begins!").method_27695(class_124.field_1079,
                class_124.field_1067)
                : class_2561.method_43470("Wave " + (currentWave + 1) + " of " + totalWaves + " begins!").method_27692(class_124.field_1061);

        broadcastToNearbyPlayers(world, pos, waveMessage);

        world.method_8396(null, pos, waveData.isBossWave() ? class_3417.field_14792 : class_3417.field_15193,
                class_3419.field_15251, 1.0F, 1.0F);

        for (class_1952 entry : waveData.getEntries()) {
            spawnMob(world, pos, entry, waveData);
        }

        world.method_14199(waveData.isBossWave() ? class_2398.field_22246 : class_2398.field_11240,
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                20, 1.0, 1.0, 1.0, 0.1);

        LOGGER.debug("Started wave {} with {} mob types", currentWave + 1, waveData.getEntries().size());
    }

    /**
     * Drops the completion loot at most once, plays the closing effects and messages, and then
     * calls method_22352 on the spawner position with false. Participant count is read before
     * anything is cleared, so loot is scaled by the final set.
     */
    private void completeAllWaves(class_3218 world, class_2338 pos) {
        if (completionLootTable != null) {
            dropCompletionLoot(world, pos, completionLootTable, participatingPlayers.size());
        }

        world.method_8396(null, pos, class_3417.field_15195,
                class_3419.field_15245, 1.0F, 1.0F);

        world.method_14199(class_2398.field_11220, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                40, 0.5, 0.5, 0.5, 0.3);

        broadcastToNearbyPlayers(world, pos, class_2561.method_43470(
                        "All waves defeated! Rewards have been dropped.")
                .method_27692(class_124.field_1061));

        world.method_22352(pos, false);

        LOGGER.debug("Wave spawner at {} completed all waves with {} participating players",
                pos, participatingPlayers.size());
    }

    /**
     * Rolls a wave's loot table once per participant up to 5, or once on a boss wave, and skips
     * indices already paid out. The context carries the block center and the nearby server
     * players. A table that cannot be found returns before the index is marked. With zero
     * participants on a normal wave nothing drops, but the index is still marked.
     */
    private void dropLootFromTable(class_3218 world, class_2338 pos, @Nullable class_2960 lootTable,
                                   int playerCount, boolean isBossWave, int waveIndex) {
        if (lootTable == null) return;

        if (completedWaveRewards.contains(waveIndex)) {
            LOGGER.debug("Wave {} reward already dropped, skipping", waveIndex);
            return;
        }

        class_52 table = world.method_8503().method_3857().getLootTable(lootTable);
        if (table == null) {
            LOGGER.warn("Could not find loot table: {}", lootTable);
            return;
        }

        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, class_243.method_24953(pos));

        for (class_3222 player : localPlayers(world, pos).toList()) {
            builder.method_51874(class_181.field_1226, player);
        }

        // Luck grows by 0.5 per extra player on normal waves: 3 players give 1.0, while one player
        // or a boss wave adds none.
        if (!isBossWave && playerCount > 1) {
            float luck = (playerCount - 1) * 0.5f;
            builder.method_51871(luck);
        }

        class_8567 lootContext = builder.method_51875(class_173.field_1179);

        int lootGenerations = isBossWave ? 1 : Math.min(playerCount, 5);

        for (int i = 0; i < lootGenerations; i++) {
            List<class_1799> loot = table.method_51878(lootContext);
            for (class_1799 stack : loot) {
                if (!stack.method_7960()) {
                    dropItemStack(world, pos, stack);
                }
            }
        }

        completedWaveRewards.add(waveIndex);
        LOGGER.debug("Marked wave {} reward as dropped", waveIndex);
    }

    /**
     * Same flow as dropLootFromTable, with two differences. Luck is 0.75 per extra player whether
     * or not the run had boss waves, so 3 players give 1.5. Rolls are capped at 5 participants,
     * dropping to one only when the spawner has exactly one wave and that wave is a boss wave. The
     * flag is set only after rolling, so a missing table leaves it false.
     */
    private void dropCompletionLoot(class_3218 world, class_2338 pos, @Nullable class_2960 lootTable, int playerCount) {
        if (lootTable == null || completionRewardDropped) {
            if (completionRewardDropped) {
                LOGGER.debug("Completion reward already dropped, skipping");
            }
            return;
        }

        class_52 table = world.method_8503().method_3857().getLootTable(lootTable);
        if (table == null) {
            LOGGER.warn("Could not find completion loot table: {}", lootTable);
            return;
        }

        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, class_243.method_24953(pos));

        for (class_3222 player : localPlayers(world, pos).toList()) {
            builder.method_51874(class_181.field_1226, player);
        }

        if (playerCount > 1) {
            float luck = (playerCount - 1) * 0.75f;
            builder.method_51871(luck);
        }

        class_8567 lootContext = builder.method_51875(class_173.field_1179);

        int lootGenerations = Math.min(playerCount, 5);

        if (waves.size() == 1 && waves.get(0).isBossWave) {
            lootGenerations = 1;
        }

        for (int i = 0; i < lootGenerations; i++) {
            List<class_1799> loot = table.method_51878(lootContext);
            for (class_1799 stack : loot) {
                if (!stack.method_7960()) {
                    dropItemStack(world, pos, stack);
                }
            }
        }

        completionRewardDropped = true;
        LOGGER.debug("Marked completion reward as dropped");
    }

    /**
     * Spawns the stack as an item entity at the block's vertical center with x and z jitter around
     * the center, calls method_6988 on it, and gives it an upward velocity of 0.2 plus small
     * sideways components.
     */
    private void dropItemStack(class_3218 world, class_2338 pos, class_1799 stack) {
        class_5819 random = world.method_8409();
        double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;

        class_1542 itemEntity = new class_1542(world, x, y, z, stack);
        itemEntity.method_6988();
        itemEntity.method_18800(
                (random.method_43058() - 0.5) * 0.2,
                0.2,
                (random.method_43058() - 0.5) * 0.2
        );
        world.method_8649(itemEntity);
    }

    /**
     * Discards all tracked mobs and returns run state to its starting values, including both
     * reward guards, so a later run pays out wave and completion loot again. Waves, totalWaves,
     * spawnerRange and completionLootTable are kept, so the same configuration restarts from wave
     * 0 on the next gated pass that finds players.
     */
    public void forceReset(class_3218 world, class_2338 pos) {
        deadMobIds.addAll(spawnedMobCache.keySet());
        despawnAllTrackedMobs(world);

        this.currentWave = 0;
        this.isActivated = false;
        this.waveInProgress = false;
        this.resetCountdown = 0;
        this.participatingPlayers.clear();
        this.spawnedMobCache.clear();
        this.deadMobIds.clear();
        this.completedWaveRewards.clear();
        this.completionRewardDropped = false;

        broadcastToNearbyPlayers(world, pos, class_2561.method_43470("Wave Spawner has been reset.")
                .method_27692(class_124.field_1054));
        world.method_8396(null, pos, class_3417.field_19344,
                class_3419.field_15245, 1.0F, 1.0F);

        LOGGER.debug("Wave spawner at {} has been force reset", pos);
    }

    /**
     * Cross-checks against the world during a wave. If no non-player class_1309 tagged with this
     * spawner is found in a 50-block box (25 each way), the wave is completed even if the cache
     * still holds entries assumed alive. The filter does not check method_5805, unlike the reset
     * scan in serverTick.
     */
    public void validateState(class_3218 world, class_2338 pos) {
        if (!waveInProgress) return;

        class_238 searchArea = getSearchBox(50);
        List<class_1309> actualMobs = world.method_8390(class_1309.class, searchArea,
                entity -> {
                    if (entity instanceof class_1657) return false;
                    WaveSpawnerEntityComponent comp = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
                    return comp != null && comp.belongsToSpawner(pos);
                });

        LOGGER.debug("State validation: Cache has {}, world has {} mobs",
                spawnedMobCache.size(), actualMobs.size());

        if (actualMobs.isEmpty() && waveInProgress) {
            LOGGER.debug("Validation found completed wave that wasn't detected - completing now");
            completeCurrentWave(world, pos);
        }
    }

    /**
     * Passes status to world.method_8427 together with the wave spawner block; handleStatus reacts
     * to status 1.
     */
    public void sendStatus(class_1937 world, class_2338 pos, int status) {
        world.method_8427(pos, BlockRegistry.WAVE_SPAWNER, status, 0);
    }

    /**
     * Server players from method_18456 whose squared distance to the block center is at most 2500,
     * which is within 50 blocks. The result feeds both chat messages and loot contexts.
     */
    public Stream<class_3222> localPlayers(class_3218 world, class_2338 pos) {
        return world.method_18456().stream()
                .filter(player -> player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 2500.0);
    }

    private void broadcastToNearbyPlayers(class_3218 world, class_2338 pos, class_2561 message) {
        localPlayers(world, pos).forEach(player -> player.method_7353(message, false));
    }

    /**
     * Only when world.field_9236 is true and status is 1: emits 20 particles around position and
     * returns true. Every other case returns false.
     */
    public boolean handleStatus(class_1937 world, int status) {
        if (world.field_9236) {
            if (status == 1) {
                class_5819 random = world.method_8409();
                for (int i = 0; i < 20; i++) {
                    double x = position.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
                    double y = position.method_10264() + 0.5 + (random.method_43058() - 0.5) * 0.8;
                    double z = position.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;

                    world.method_8406(class_2398.field_11240, x, y, z, 0.0, 0.05, 0.0);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Restores saved state. The mob cache and dead set are not saved, so every loaded spawner
     * starts with both empty, and position is taken from the caller rather than from the NBT.
     */
    public void readNbt(@Nullable class_1937 world, class_2338 pos, class_2487 nbt) {
        this.position = pos;
        currentWave = nbt.method_10550("CurrentWave");
        totalWaves = nbt.method_10550("TotalWaves");
        isActivated = nbt.method_10577("IsActivated");
        waveInProgress = nbt.method_10577("WaveInProgress");
        resetCountdown = nbt.method_10550("ResetCountdown");

        // NBT tag type 3 is an int, so a range stored as any other type falls back to 32.
        if (nbt.method_10573("RequiredPlayerRange", 3)) {
            spawnerRange = nbt.method_10550("RequiredPlayerRange");
        } else {
            spawnerRange = 32;
        }

        participatingPlayers.clear();
        // A list (type 9) of strings (type 8); strings that fail UUID parsing are logged and
        // skipped.
        if (nbt.method_10573("ParticipatingPlayers", 9)) {
            class_2499 playerList = nbt.method_10554("ParticipatingPlayers", 8);
            for (int i = 0; i < playerList.size(); i++) {
                String uuidString = playerList.method_10608(i);
                try {
                    participatingPlayers.add(UUID.fromString(uuidString));
                } catch (IllegalArgumentException e) {
                    LOGGER.warn("Invalid UUID in participating players list: {}", uuidString);
                }
            }
        }

        waves.clear();
        // The WavesData layout is read when present. Otherwise the Waves layout, a list of lists
        // whose compounds carry only an id, yields plain waves with no boss flag, multipliers or
        // loot table.
        if (nbt.method_10573("WavesData", 9)) {
            class_2499 wavesList = nbt.method_10554("WavesData", 10);
            for (int i = 0; i < wavesList.size(); i++) {
                waves.add(WaveData.fromNbt(wavesList.method_10602(i)));
            }
        } else if (nbt.method_10573("Waves", 9)) {
            class_2499 wavesList = nbt.method_10554("Waves", 9);
            for (int i = 0; i < wavesList.size(); i++) {
                class_2499 waveEntries = wavesList.method_10603(i);
                WaveData wave = new WaveData();
                for (int j = 0; j < waveEntries.size(); j++) {
                    class_2487 entryNbt = waveEntries.method_10602(j);
                    String entityId = entryNbt.method_10558("id");
                    class_2487 entityNbt = new class_2487();
                    entityNbt.method_10582("id", entityId);
                    wave.addEntry(new class_1952(entityNbt, Optional.empty()));
                }
                waves.add(wave);
            }
        }

        // When the key is absent or fails to parse, completionLootTable keeps the value it already
        // had.
        if (nbt.method_10573("CompletionLootTable", 8)) {
            try {
                completionLootTable = class_2960.method_12829(nbt.method_10558("CompletionLootTable"));
            } catch (Exception e) {
                LOGGER.warn("Invalid completion loot table identifier: {}", nbt.method_10558("CompletionLootTable"));
            }
        }

        completedWaveRewards.clear();
        if (nbt.method_10573("CompletedWaveRewards", 9)) {
            class_2499 rewardsList = nbt.method_10554("CompletedWaveRewards", 3);
            for (int i = 0; i < rewardsList.size(); i++) {
                completedWaveRewards.add(rewardsList.method_10600(i));
            }
        }

        completionRewardDropped = nbt.method_10577("CompletionRewardDropped");

        spawnedMobCache.clear();
        deadMobIds.clear();

        // After activation no new players can join, so an active run loaded with no participants
        // can never regain them. A countdown of 1 makes the first gated pass subtract 100 to reach
        // -99, then run the mob scan and reset without the warning messages.
        if ((isActivated || waveInProgress) && participatingPlayers.isEmpty() && world instanceof class_3218) {
            LOGGER.debug("Loaded wave spawner with active state but no participating players - will reset");
            resetCountdown = 1;
        }
    }

    /**
     * Writes what readNbt restores, always in the WavesData layout. The mob cache, dead set,
     * rotation, cleanup tick and position are not written.
     */
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10569("CurrentWave", currentWave);
        nbt.method_10569("TotalWaves", totalWaves);
        nbt.method_10556("IsActivated", isActivated);
        nbt.method_10556("WaveInProgress", waveInProgress);
        nbt.method_10569("RequiredPlayerRange", spawnerRange);
        nbt.method_10569("ResetCountdown", resetCountdown);

        class_2499 playerList = new class_2499();
        for (UUID playerId : participatingPlayers) {
            playerList.add(class_2519.method_23256(playerId.toString()));
        }
        nbt.method_10566("ParticipatingPlayers", playerList);

        class_2499 wavesList = new class_2499();
        for (WaveData wave : waves) {
            wavesList.add(wave.writeNbt());
        }
        nbt.method_10566("WavesData", wavesList);

        if (completionLootTable != null) {
            nbt.method_10582("CompletionLootTable", completionLootTable.toString());
        }

        class_2499 rewardsList = new class_2499();
        for (Integer waveIndex : completedWaveRewards) {
            rewardsList.add(class_2497.method_23247(waveIndex));
        }
        nbt.method_10566("CompletedWaveRewards", rewardsList);

        nbt.method_10556("CompletionRewardDropped", completionRewardDropped);

        return nbt;
    }

    /**
     * Returns the live list; adding through it does not update totalWaves, unlike addWave.
     */
    public List<WaveData> getWaves() {
        return waves;
    }

    public int getSpawnerRange() {
        return spawnerRange;
    }

    /**
     * Takes effect on the next updateParticipatingPlayers call and is saved by writeNbt.
     */
    public void setSpawnerRange(int range) {
        this.spawnerRange = range;
    }

    @Nullable
    public class_2960 getCompletionLootTable() {
        return completionLootTable;
    }

    public void setCompletionLootTable(@Nullable class_2960 lootTable) {
        this.completionLootTable = lootTable;
    }

    public boolean isWaveInProgress() {
        return waveInProgress;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public int getCurrentWave() {
        return currentWave;
    }

    public int getTotalWaves() {
        return totalWaves;
    }

    /**
     * True once currentWave reaches totalWaves; with totalWaves 0, as a load without that key
     * gives, this holds from the start.
     */
    public boolean isComplete() {
        return currentWave >= totalWaves;
    }

    public double getRotation() {
        return rotation;
    }

    public double getPrevRotation() {
        return prevRotation;
    }

    /**
     * Returns a copy, so callers cannot change the live set through it.
     */
    public Set<UUID> getParticipatingPlayers() {
        return new HashSet<>(participatingPlayers);
    }

    public int getResetCountdown() {
        return resetCountdown;
    }

    /**
     * One wave's definition: spawn entries, a boss flag with the health and damage multipliers
     * applyBossModifiers uses, and an optional loot table rolled when the wave is cleared.
     */
    public static class WaveData {
        private final List<class_1952> entries = new ArrayList<>();
        private boolean isBossWave = false;
        private float healthMultiplier = 1.0f;
        private float damageMultiplier = 1.0f;
        @Nullable private class_2960 waveLootTable = null;

        /**
         * Reads Entries as a list of compounds and keeps only those with an "entity" key, each
         * with an empty second argument. Multipliers default to 1.0 when absent, so such a boss
         * wave spawns unscaled.
         */
        public static WaveData fromNbt(class_2487 nbt) {
            WaveData wave = new WaveData();
            if (nbt.method_10573("Entries", 9)) {
                class_2499 entriesList = nbt.method_10554("Entries", 10);
                for (int i = 0; i < entriesList.size(); i++) {
                    class_2487 entryNbt = entriesList.method_10602(i);
                    if (entryNbt.method_10545("entity")) {
                        class_1952 entry = new class_1952(
                                entryNbt.method_10562("entity"),
                                Optional.empty()
                        );
                        wave.addEntry(entry);
                    }
                }
            }
            wave.isBossWave = nbt.method_10577("IsBossWave");
            wave.healthMultiplier = nbt.method_10545("HealthMultiplier") ? nbt.method_10583("HealthMultiplier") : 1.0f;
            wave.damageMultiplier = nbt.method_10545("DamageMultiplier") ? nbt.method_10583("DamageMultiplier") : 1.0f;

            if (nbt.method_10573("WaveLootTable", 8)) {
                try {
                    wave.waveLootTable = class_2960.method_12829(nbt.method_10558("WaveLootTable"));
                } catch (Exception e) {
                    LOGGER.warn("Invalid wave loot table identifier: {}", nbt.method_10558("WaveLootTable"));
                }
            }

            return wave;
        }

        public void addEntry(class_1952 entry) {
            entries.add(entry);
        }

        /**
         * Setting the flag to false still overwrites both multipliers, but they are only read on
         * boss waves.
         */
        public void setBossWave(boolean isBossWave, float healthMultiplier, float damageMultiplier) {
            this.isBossWave = isBossWave;
            this.healthMultiplier = healthMultiplier;
            this.damageMultiplier = damageMultiplier;
        }

        public List<class_1952> getEntries() {
            return entries;
        }

        public boolean isBossWave() {
            return isBossWave;
        }

        public float getHealthMultiplier() {
            return healthMultiplier;
        }

        public float getDamageMultiplier() {
            return damageMultiplier;
        }

        @Nullable
        public class_2960 getWaveLootTable() {
            return waveLootTable;
        }

        public void setWaveLootTable(@Nullable class_2960 lootTable) {
            this.waveLootTable = lootTable;
        }

        /**
         * Stores each entry's method_38093 compound under "entity", the key fromNbt reads, along
         * with the boss flag, both multipliers and the loot table id when one is set.
         */
        public class_2487 writeNbt() {
            class_2487 nbt = new class_2487();
            class_2499 entriesList = new class_2499();
            for (class_1952 entry : entries) {
                class_2487 entryNbt = new class_2487();
                entryNbt.method_10566("entity", entry.method_38093());
                if (entry.method_38097().isPresent()) {
                }
                entriesList.add(entryNbt);
            }
            nbt.method_10566("Entries", entriesList);
            nbt.method_10556("IsBossWave", isBossWave);
            nbt.method_10548("HealthMultiplier", healthMultiplier);
            nbt.method_10548("DamageMultiplier", damageMultiplier);
            if (waveLootTable != null) {
                nbt.method_10582("WaveLootTable", waveLootTable.toString());
            }
            return nbt;
        }
    }
}
