/*
 * Keeps game statistics for every player, keyed by UUID, as a scoreboard component that
 * ScoreboardComponents registers, so there is one shared table rather than one per player. Each
 * record method first checks a per-player timestamp map for its kind of event, then delegates to
 * GameStat's add methods, so a repeat of the same kind for one player within a second is dropped.
 * Ranking methods stream over the table, or sum suit entries across players, then sort descending
 * and cut to a limit. readFromNbt replaces the whole table; the timestamp maps are not written to
 * NBT.
 */
package bond.thematic.duels.data;

import bond.thematic.mod.Thematic;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class GameStatsComponent implements AutoSyncedComponent {
    private final class_269 provider;
    private final MinecraftServer server;
    /**
     * Filled lazily by getPlayerStats and replaced wholesale by readFromNbt.
     */
    private final Map<UUID, GameStat> gameStats;
    
    /**
     * Wall-clock time of the last accepted kill per player. Blocked attempts do not update it, so
     * the window always runs from the last accepted event.
     */
    private final Map<UUID, Long> lastKillTime = new HashMap<>();
    private final Map<UUID, Long> lastDeathTime = new HashMap<>();
    private final Map<UUID, Long> lastWinTime = new HashMap<>();
    private final Map<UUID, Long> lastLossTime = new HashMap<>();
    /**
     * Applied separately to each of the four kinds, so a kill and a death for one player in the
     * same instant both count.
     */
    private static final long STAT_COOLDOWN_MS = 1000; // 1 second cooldown
    
    public GameStatsComponent(class_269 provider, @Nullable MinecraftServer server) {
        this.provider = provider;
        this.server = server;
        this.gameStats = new HashMap<>();
    }
    
    // get/create new stats for a player
    public GameStat getPlayerStats(UUID playerId) {
        // An unknown id gets an empty GameStat, so even a lookup adds a table entry; that entry is
        // saved and can show up in the kills ranking with zero kills.
        return gameStats.computeIfAbsent(playerId, k -> new GameStat());
    }
    public GameStat getPlayerStats(class_3222 player) {
        return getPlayerStats(player.method_5667());
    }
    
    // record a kill, unless one was recorded for this player within the cooldown
    public void recordKill(class_3222 player, String suitId, String gameMode) {
        UUID playerId = player.method_5667();
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastKillTime.get(playerId);
        // Example: kills at 10,000 ms and 10,400 ms leave one recorded, since the 400 ms gap is
        // under 1000. A third kill at 11,000 ms counts, because its gap to the last accepted kill
        // is exactly 1000, which is not less than the cooldown.
        if (lastTime != null && (currentTime - lastTime) < STAT_COOLDOWN_MS) {
            Thematic.LOGGER.debug("Kill record blocked by cooldown for player {}", player.method_5477().getString());
            return;
        }
        
        GameStat stats = getPlayerStats(player);
        stats.addKill(suitId, gameMode);
        // The stamp is stored only after counting. If the clock moves back, the gap is negative,
        // which is below the cooldown and blocks the record.
        lastKillTime.put(playerId, currentTime);
        
        Thematic.LOGGER.debug("Recorded kill for {} with suit {} in mode {}", 
            player.method_5477().getString(), suitId, gameMode);
    }
    
    /**
     * Same cooldown rule as recordKill, using lastDeathTime.
     */
    public void recordDeath(class_3222 player, String suitId, String gameMode) {
        UUID playerId = player.method_5667();
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastDeathTime.get(playerId);
        if (lastTime != null && (currentTime - lastTime) < STAT_COOLDOWN_MS) {
            Thematic.LOGGER.debug("Death record blocked by cooldown for player {}", player.method_5477().getString());
            return;
        }
        
        GameStat stats = getPlayerStats(player);
        stats.addDeath(suitId, gameMode);
        lastDeathTime.put(playerId, currentTime);
        
        Thematic.LOGGER.debug("Recorded death for {} with suit {} in mode {}", 
            player.method_5477().getString(), suitId, gameMode);
    }
    
    /**
     * Same rule with lastWinTime; because GameStat.addWin also counts a played game, a blocked win
     * leaves gamesPlayed unchanged as well.
     */
    public void recordWin(class_3222 player, String suitId, String gameMode) {
        UUID playerId = player.method_5667();
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastWinTime.get(playerId);
        if (lastTime != null && (currentTime - lastTime) < STAT_COOLDOWN_MS) {
            Thematic.LOGGER.debug("Win record blocked by cooldown for player {}", player.method_5477().getString());
            return;
        }
        
        GameStat stats = getPlayerStats(player);
        stats.addWin(suitId, gameMode);
        lastWinTime.put(playerId, currentTime);
        
        Thematic.LOGGER.info("Recorded win for {} with suit {} in mode {}", 
            player.method_5477().getString(), suitId, gameMode);
    }
    
    public void recordLoss(class_3222 player, String suitId, String gameMode) {
        UUID playerId = player.method_5667();
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastLossTime.get(playerId);
        if (lastTime != null && (currentTime - lastTime) < STAT_COOLDOWN_MS) {
            Thematic.LOGGER.debug("Loss record blocked by cooldown for player {}", player.method_5477().getString());
            return;
        }
        
        GameStat stats = getPlayerStats(player);
        stats.addLoss(suitId, gameMode);
        lastLossTime.put(playerId, currentTime);
        
        Thematic.LOGGER.info("Recorded loss for {} with suit {} in mode {}", 
            player.method_5477().getString(), suitId, gameMode);
    }
    
    /**
     * Shallow copy of the table: the GameStat objects inside are shared with this component.
     */
    public Map<UUID, GameStat> getAllPlayerStats() {
        return new HashMap<>(gameStats);
    }
    
    //players ranked by total kills (top most)
    public List<Map.Entry<UUID, GameStat>> getTopPlayersByKills(int limit) {
        // Highest kill count first; ties have no defined order, because the entries come from a
        // HashMap.
        return gameStats.entrySet().stream()
            .sorted((a, b) -> Integer.compare(b.getValue().getTotalKills(), a.getValue().getTotalKills()))
            .limit(limit)
            .toList();
    }
    
    //players ranked by win rate (top most), at least 5 games played
    public List<Map.Entry<UUID, GameStat>> getTopPlayersByWinRate(int limit) {
        // Players with fewer than 5 games are left out, so one win in one game cannot top the list
        // at 1.0; 4 wins in 5 games ranks at 0.8.
        return gameStats.entrySet().stream()
            .filter(entry -> entry.getValue().getGamesPlayed() >= 5) 
            .sorted((a, b) -> Double.compare(b.getValue().getWinRate(), a.getValue().getWinRate()))
            .limit(limit)
            .toList();
    }
    
    //players ranked by K/D (top most), at least one death
    public List<Map.Entry<UUID, GameStat>> getTopPlayersByKDRatio(int limit) {
        // Requiring a death skips the raw-kill-count fallback in getKillDeathRatio, so every value
        // compared here is an actual quotient.
        return gameStats.entrySet().stream()
            .filter(entry -> entry.getValue().getTotalDeaths() > 0) 
            .sorted((a, b) -> Double.compare(b.getValue().getKillDeathRatio(), a.getValue().getKillDeathRatio()))
            .limit(limit)
            .toList();
    }
    
    //suits ranked by games played across all players (top most)
    public List<Map.Entry<String, Integer>> getTopSuitsByUsage(int limit) {
        // Sums each suit's gamesPlayed over all players: 3 games by one player and 2 by another
        // gives 5.
        Map<String, Integer> suitUsage = new HashMap<>();
        
        for (GameStat playerStats : gameStats.values()) {
            for (Map.Entry<String, GameStat.SuitStats> entry : playerStats.getAllSuitStats().entrySet()) {
                String suitId = entry.getKey();
                int gamesPlayed = entry.getValue().getGamesPlayed();
                suitUsage.merge(suitId, gamesPlayed, Integer::sum);
            }
        }
        
        return suitUsage.entrySet().stream()
            .sorted((a, b) -> Integer.compare(b.getValue(), a.getValue()))
            .limit(limit)
            .toList();
    }
    
    // suits ranked by win rate across all players (top most), at least minGames played
    public List<Map.Entry<String, Double>> getTopSuitsByWinRate(int limit, int minGames) {
        // Both maps are merged for the same suit ids in the same loop, so every suit in suitGames
        // also has a wins total.
        Map<String, Integer> suitWins = new HashMap<>();
        Map<String, Integer> suitGames = new HashMap<>();
        
        for (GameStat playerStats : gameStats.values()) {
            for (Map.Entry<String, GameStat.SuitStats> entry : playerStats.getAllSuitStats().entrySet()) {
                String suitId = entry.getKey();
                GameStat.SuitStats suitStats = entry.getValue();
                suitWins.merge(suitId, suitStats.getWins(), Integer::sum);
                suitGames.merge(suitId, suitStats.getGamesPlayed(), Integer::sum);
            }
        }
        
        Map<String, Double> suitWinRates = new HashMap<>();
        for (String suitId : suitGames.keySet()) {
            int games = suitGames.get(suitId);
            // Suits whose summed games are below minGames are dropped. With minGames of 0, a suit
            // seen only through kills or deaths has 0 games, and its rate is 0.0/0, which is NaN.
            if (games >= minGames) {
                int wins = suitWins.getOrDefault(suitId, 0);
                double winRate = (double) wins / games;
                suitWinRates.put(suitId, winRate);
            }
        }
        
        return suitWinRates.entrySet().stream()
            .sorted((a, b) -> Double.compare(b.getValue(), a.getValue()))
            .limit(limit)
            .toList();
    }
    
    /**
     * Empties the table but not the cooldown maps, so a record for the same player within the next
     * second is still blocked.
     */
    public void clearAllStats() {
        gameStats.clear();
        Thematic.LOGGER.info("Cleared all duels statistics");
    }
    
    /**
     * Logs only when the player had an entry; the cooldown stamps stay.
     */
    public void clearPlayerStats(UUID playerId) {
        if (gameStats.remove(playerId) != null) {
            Thematic.LOGGER.info("Cleared duels statistics for player {}", playerId);
        }
    }
    
    @Override
    public void readFromNbt(class_2487 tag) {
        // Starts from an empty table, so players absent from the tag lose their in-memory stats.
        gameStats.clear();
        
        if (tag.method_10545("playerStats")) {
            class_2487 playersNbt = tag.method_10562("playerStats");
            for (String playerIdStr : playersNbt.method_10541()) {
                // Each key must parse as a UUID; a bad key is logged and skipped, and the other
                // keys still load.
                try {
                    UUID playerId = UUID.fromString(playerIdStr);
                    GameStat stats = new GameStat();
                    stats.readFromNbt(playersNbt.method_10562(playerIdStr));
                    gameStats.put(playerId, stats);
                } catch (IllegalArgumentException e) {
                    Thematic.LOGGER.warn("Invalid UUID in stats data: {}", (Object)playerIdStr);
                }
            }
        }
        
        Thematic.LOGGER.info("Loaded stats for {} players", gameStats.size());
    }
    
    @Override
    public void writeToNbt(class_2487 tag) {
        // Writes every entry under its UUID string, the same format readFromNbt parses back.
        class_2487 playersNbt = new class_2487();
        for (Map.Entry<UUID, GameStat> entry : gameStats.entrySet()) {
            String playerIdStr = entry.getKey().toString();
            class_2487 playerStatsNbt = new class_2487();
            entry.getValue().writeToNbt(playerStatsNbt);
            playersNbt.method_10566(playerIdStr, playerStatsNbt);
        }
        tag.method_10566("playerStats", playersNbt);
        
        Thematic.LOGGER.debug("Saved stats for {} players", gameStats.size());
    }
}
