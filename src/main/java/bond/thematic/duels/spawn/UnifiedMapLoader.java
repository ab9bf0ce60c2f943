/*
 * Turns a map template resource into the template plus a table of spawn points keyed by
 * SpawnPointType. loadMap reads the template and rejects it when its bounds leave the Y range -64
 * to 320. It then hands the metadata to loadSpawnPoints, which walks the "spawn" regions, then the
 * "respawn" regions, then the first "waiting_spawn" region, appending each resulting
 * UnifiedSpawnPoint to its type's list. The result is wrapped in UnifiedMapData, whose lookups
 * (first, random, whole list, fallback chain) only read that table. Every Exception raised while
 * loading reaches the caller as a GameOpenException.
 */
package bond.thematic.duels.spawn;

import bond.thematic.mod.Thematic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import xyz.nucleoid.map_templates.BlockBounds;
import xyz.nucleoid.map_templates.MapTemplate;
import xyz.nucleoid.map_templates.MapTemplateMetadata;
import xyz.nucleoid.map_templates.MapTemplateSerializer;
import xyz.nucleoid.map_templates.TemplateRegion;
import xyz.nucleoid.plasmid.game.GameOpenException;

/**
 * Holds only static methods plus the nested result type, and keeps no state between loads.
 */
public class UnifiedMapLoader {

    /**
     * Loads any map template with automatic spawn point detection
     */
    public static UnifiedMapData loadMap(MinecraftServer server, class_2960 templateId) throws GameOpenException {
        // The GameOpenException catch comes first, so the bounds rejection thrown inside this try
        // passes through unchanged instead of being rewrapped by the general Exception catch
        // below.
        try {
            MapTemplate template = MapTemplateSerializer.loadFromResource(server, templateId);
            MapTemplateMetadata metadata = template.getMetadata();

            // Reject templates with blocks outside the valid world height
            BlockBounds bounds = template.getBounds();
            // Both ends are inclusive: a template spanning Y=-64 to Y=320 loads, while one whose
            // lowest block is at Y=-65 or highest at Y=321 is rejected before any spawn parsing
            // happens.
            if (bounds.min().method_10264() < -64 || bounds.max().method_10264() > 320) {
                Thematic.LOGGER.error("CRITICAL: Map template {} contains blocks outside valid world bounds!", templateId);
                Thematic.LOGGER.error("Template Y range: {} to {} (valid: -64 to 320)",
                    bounds.min().method_10264(), bounds.max().method_10264());
                Thematic.LOGGER.error("This WILL cause ArrayIndexOutOfBoundsException crashes during chunk generation!");
                Thematic.LOGGER.error("To fix: Recreate the template ensuring all blocks are between Y=-64 and Y=320");

                throw new GameOpenException(class_2561.method_43470(
                    "INVALID TEMPLATE: " + templateId + " has blocks at Y=" + bounds.min().method_10264() +
                    " to Y=" + bounds.max().method_10264() + ". Valid range is Y=-64 to Y=320. " +
                    "This template MUST be recreated with blocks only in the valid Y range."
                ));
            }

            // Parse all spawn points from metadata
            Map<SpawnPointType, List<UnifiedSpawnPoint>> spawnPoints = loadSpawnPoints(metadata);

            Thematic.LOGGER.info("Successfully loaded template {} with valid bounds", templateId);
            return new UnifiedMapData(template, spawnPoints);

        } catch (GameOpenException e) {
            // Re-throw GameOpenExceptions as-is
            throw e;
        } catch (IOException e) {
            // I/O failures while reading the resource keep the original exception as the cause but
            // get a generic message.
            throw new GameOpenException(class_2561.method_43470("Failed to load map template: " + templateId), e);
        } catch (Exception e) {
            // Any other exception is logged with its stack trace before wrapping, since the
            // wrapped message carries only the template id.
            Thematic.LOGGER.error("Unexpected error loading template {}: {}", templateId, e.getMessage(), e);
            throw new GameOpenException(class_2561.method_43470("Unexpected error loading template: " + templateId), e);
        }
    }

    /**
     * Loads all spawn points from the "spawn", "respawn" and "waiting_spawn" regions
     */
    private static Map<SpawnPointType, List<UnifiedSpawnPoint>> loadSpawnPoints(MapTemplateMetadata metadata) {
        // Every SpawnPointType gets an empty list up front. That way the get(...).add calls below,
        // and the lookups in UnifiedMapData, never meet a missing key for a map built here, and a
        // type with no markers maps to an empty list.
        Map<SpawnPointType, List<UnifiedSpawnPoint>> spawnMap = new HashMap<>();

        // Initialize all spawn types
        for (SpawnPointType type : SpawnPointType.values()) {
            spawnMap.put(type, new ArrayList<>());
        }

        // Load from "spawn" regions
        metadata.getRegions("spawn").forEach(region -> {
            region.getData();
            // Regions that yield null (no usable type key) are skipped, so a bad marker costs only
            // that one spawn.
            UnifiedSpawnPoint spawnPoint = createSpawnFromRegion(region);
            if (spawnPoint != null) {
                // Lists keep insertion order: spawn regions come before respawn regions, and that
                // order decides which entry getFirstSpawn returns.
                spawnMap.get(spawnPoint.getType()).add(spawnPoint);
            }
        });

        // Load from "respawn" markers
        metadata.getRegions("respawn").forEach(region -> {
            region.getData();
            // Respawn regions are typed by their team key rather than spawn_type and carry only a
            // yaw, so their pitch is always 0.
            UnifiedSpawnPoint spawnPoint = createSpawnFromRespawnRegion(region);
            if (spawnPoint != null) {
                spawnMap.get(spawnPoint.getType()).add(spawnPoint);
            }
        });

        // Load special markers
        TemplateRegion waitingSpawn = metadata.getFirstRegion("waiting_spawn");
        // Only the first waiting_spawn region is read; it is always typed WAITING whatever its
        // data says, and gets pitch 0.
        if (waitingSpawn != null) {
            float yaw = waitingSpawn.getData().method_10583("yaw");
            UnifiedSpawnPoint spawn = new UnifiedSpawnPoint(SpawnPointType.WAITING, waitingSpawn.getBounds(), yaw);
            spawnMap.get(SpawnPointType.WAITING).add(spawn);
        }

        // Debug logging
        for (var entry : spawnMap.entrySet()) {
            // Types with no spawn points produce no log line, so a missing line for a type means
            // its list is empty.
            if (!entry.getValue().isEmpty()) {
                Thematic.LOGGER.info("Loaded {} spawn points of type {}",
                    entry.getValue().size(), entry.getKey().getId());
            }
        }

        return spawnMap;
    }

    @Nullable
    private static UnifiedSpawnPoint createSpawnFromRegion(TemplateRegion region) {
        class_2487 data = region.getData();
        // Lookup order is spawn_type first, then type; if both come back empty the region is
        // reported and dropped.
        String spawnTypeId = data.method_10558("spawn_type");

        if (spawnTypeId.isEmpty()) {
            // Fall back to the "type" key
            spawnTypeId = data.method_10558("type");
        }

        if (spawnTypeId.isEmpty()) {
            Thematic.LOGGER.warn("Spawn region missing spawn_type: {}", data);
            return null;
        }

        // fromId matches ids exactly, then the legacy aliases; anything else becomes LOBBY without
        // a warning. For example, "Team_A" lands in LOBBY because both matches are case sensitive.
        SpawnPointType spawnType = SpawnPointType.fromId(spawnTypeId);
        float yaw = data.method_10583("yaw");
        float pitch = data.method_10583("pitch");

        return new UnifiedSpawnPoint(spawnType, region.getBounds(), yaw, pitch);
    }

    @Nullable
    private static UnifiedSpawnPoint createSpawnFromRespawnRegion(TemplateRegion region) {
        class_2487 data = region.getData();
        String team = data.method_10558("team");

        // Convert team names to spawn types
        SpawnPointType spawnType = switch (team.toLowerCase()) {
            // The team value is lowercased first, so "Attackers" and "TEAM_C" both match; unlike
            // fromId, the spawn_1/spawn_2 names are not recognised here.
            case "attackers", "attacker" -> SpawnPointType.TEAM_A;
            case "defenders", "defender" -> SpawnPointType.TEAM_B;
            case "team_a" -> SpawnPointType.TEAM_A;
            case "team_b" -> SpawnPointType.TEAM_B;
            case "team_c" -> SpawnPointType.TEAM_C;
            case "team_d" -> SpawnPointType.TEAM_D;
            // Unknown or empty team names still produce a spawn, filed under LOBBY with a warning,
            // so this method does not return null.
            default -> {
                Thematic.LOGGER.warn("Unknown team type in respawn region: {}", team);
                yield SpawnPointType.LOBBY;
            }
        };

        float yaw = data.method_10583("yaw");
        return new UnifiedSpawnPoint(spawnType, region.getBounds(), yaw);
    }

    /**
     * Container for all map data needed by games
     */
    public static class UnifiedMapData {
        private final MapTemplate template;
        private final Map<SpawnPointType, List<UnifiedSpawnPoint>> spawnPoints;

        /**
         * The map passed in is stored and handed out as is, so changes made through getSpawnPoints
         * or getSpawns are seen by every later lookup.
         */
        public UnifiedMapData(MapTemplate template, Map<SpawnPointType, List<UnifiedSpawnPoint>> spawnPoints) {
            this.template = template;
            this.spawnPoints = spawnPoints;
        }

        public MapTemplate getTemplate() {
            return template;
        }

        public Map<SpawnPointType, List<UnifiedSpawnPoint>> getSpawnPoints() {
            return spawnPoints;
        }

        @Nullable
        public UnifiedSpawnPoint getFirstSpawn(SpawnPointType type) {
            // Relies on every type having a list, as loadSpawnPoints provides; returns the
            // earliest-loaded spawn, or null when the list is empty.
            List<UnifiedSpawnPoint> spawns = spawnPoints.get(type);
            return spawns.isEmpty() ? null : spawns.get(0);
        }

        public List<UnifiedSpawnPoint> getSpawns(SpawnPointType type) {
            // getOrDefault lets this method and hasSpawns answer "empty" for a type absent from
            // the map.
            return spawnPoints.getOrDefault(type, Collections.emptyList());
        }

        public boolean hasSpawns(SpawnPointType type) {
            return !spawnPoints.getOrDefault(type, Collections.emptyList()).isEmpty();
        }

        /**
         * Gets a random spawn for the given type
         */
        @Nullable
        public UnifiedSpawnPoint getRandomSpawn(SpawnPointType type) {
            List<UnifiedSpawnPoint> spawns = spawnPoints.get(type);
            if (spawns.isEmpty()) return null;

            // Picks a uniformly random index in [0, size); with three TEAM_A spawns, for example,
            // each is returned about a third of the time.
            return spawns.get(new Random().nextInt(spawns.size()));
        }

        /**
         * Gets spawn with fallback to lobby if specific type not found
         */
        public UnifiedSpawnPoint getSpawnWithFallback(SpawnPointType type) {
            // The lookup chain is the requested type, then LOBBY, then WAITING, then the
            // template's centre; the last step always builds a point, so this method does not
            // return null.
            UnifiedSpawnPoint spawn = getFirstSpawn(type);
            if (spawn != null) return spawn;

            // Fallback to lobby
            spawn = getFirstSpawn(SpawnPointType.LOBBY);
            if (spawn != null) return spawn;

            // Final fallback to waiting
            spawn = getFirstSpawn(SpawnPointType.WAITING);
            if (spawn != null) return spawn;

            // Ultimate fallback - center of map
            class_243 center = template.getBounds().center();
            // Each axis is floored, so a centre of (10.5, 64.0, -3.5) becomes (10, 64, -4); a
            // plain int cast would give -3 on the last axis.
            class_2338 centerPos = new class_2338((int) Math.floor(center.field_1352), (int) Math.floor(center.field_1351), (int) Math.floor(center.field_1350));
            // The synthesized point keeps the requested type, faces yaw 0 and has a single-block
            // region.
            return new UnifiedSpawnPoint(type, centerPos, 0f);
        }
    }
}
