/*
 * Loads a map through UnifiedMapLoader and exposes its flag regions and spawns. The constructor
 * turns each region tagged flag into a HerofightFlag, reading name and team from the region data.
 * getFirstSpawn and getWaitingSpawn pick a spawn point type and convert the loader's fallback
 * result into a SiegeSpawn.
 */
package bond.thematic.duels.herofight.map;

import bond.thematic.duels.herofight.active.HerofightTeams;
import bond.thematic.duels.spawn.SpawnPointType;
import bond.thematic.duels.spawn.UnifiedMapLoader;

import java.util.List;

import net.minecraft.server.MinecraftServer;

import xyz.nucleoid.plasmid.game.GameOpenException;
import xyz.nucleoid.plasmid.game.common.team.GameTeam;

public class HerofightMap {
    private final UnifiedMapLoader.UnifiedMapData data;
    public final List<HerofightFlag> flags;

    private HerofightMap(UnifiedMapLoader.UnifiedMapData data) {
        this.data = data;
        // The flag list is built once, when the map is constructed, so later changes to the
        // template metadata do not show up here.
        this.flags = data.getTemplate().getMetadata().getRegions("flag")
                .map(region -> new HerofightFlag(region.getData().method_10558("name"), region.getBounds(),
                        HerofightTeams.byId(region.getData().method_10558("team"))))
                .toList();
    }

    public static HerofightMap load(MinecraftServer server, HerofightMapConfig config) throws GameOpenException {
        return new HerofightMap(UnifiedMapLoader.loadMap(server, config.id()));
    }

    public SiegeSpawn getFirstSpawn(GameTeam team) {
        // Only the exact ATTACKERS instance gets attacker spawns; any other team, including
        // DEFENDERS or null, gets defender spawns.
        SpawnPointType type = team == HerofightTeams.ATTACKERS ? SpawnPointType.forAttackers() : SpawnPointType.forDefenders();
        return data.getSpawnWithFallback(type).toSiegeSpawn();
    }

    public SiegeSpawn getWaitingSpawn() {
        return data.getSpawnWithFallback(SpawnPointType.WAITING).toSiegeSpawn();
    }
}
