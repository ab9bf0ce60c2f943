/*
 * Counts one player's kills, deaths, wins and losses as totals, and again per suit id and per game
 * mode in nested SuitStats and ModeStats records that are created on first use. Each add method
 * bumps the total and the matching suit and mode entry in one step. Ratios are computed from the
 * counters on request rather than stored. writeToNbt and readFromNbt mirror each other: flat int
 * totals sit beside one child compound per map, which is keyed by suit id or mode name.
 */
package bond.thematic.duels.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2487;

public class GameStat {
    private int totalKills;
    private int totalDeaths;
    private int totalWins;
    private int totalLosses;
    /**
     * Counts wins plus losses only; kills and deaths never change it.
     */
    private int gamesPlayed;
    
    /**
     * Keyed by suit id. An entry appears the first time getSuitStats is called for an id, and a
     * plain lookup counts as such a call.
     */
    private final Map<String, SuitStats> suitStats = new HashMap<>();
    
    private final Map<String, ModeStats> modeStats = new HashMap<>();
    
    // Getters
    public int getTotalKills() { return totalKills; }
    public int getTotalDeaths() { return totalDeaths; }
    public int getTotalWins() { return totalWins; }
    public int getTotalLosses() { return totalLosses; }
    public int getGamesPlayed() { return gamesPlayed; }
    /**
     * With no deaths the result is the raw kill count, so 7 kills and 0 deaths gives 7.0, while 7
     * kills and 2 deaths gives 3.5.
     */
    public double getKillDeathRatio() {
        return totalDeaths == 0 ? totalKills : (double) totalKills / totalDeaths;
    }
    /**
     * 3 wins in 4 games gives 0.75; zero games gives 0.0 instead of dividing by zero.
     */
    public double getWinRate() {
        return gamesPlayed == 0 ? 0.0 : (double) totalWins / gamesPlayed;
    }
    
    // Update the totals and the per-suit and per-mode counters. Wins and losses also count a game played.
    public void addKill(String suitId, String gameMode) {
        totalKills++;
        getSuitStats(suitId).addKill();
        getModeStats(gameMode).addKill();
    }
    public void addDeath(String suitId, String gameMode) {
        totalDeaths++;
        getSuitStats(suitId).addDeath();
        getModeStats(gameMode).addDeath();
    }
    public void addWin(String suitId, String gameMode) {
        totalWins++;
        gamesPlayed++;
        getSuitStats(suitId).addWin();
        getModeStats(gameMode).addWin();
    }
    public void addLoss(String suitId, String gameMode) {
        totalLosses++;
        gamesPlayed++;
        getSuitStats(suitId).addLoss();
        getModeStats(gameMode).addLoss();
    }
    
    /**
     * Stores an empty SuitStats for an unseen id, so callers always get a live object whose
     * counters they can update.
     */
    public SuitStats getSuitStats(String suitId) {
        return suitStats.computeIfAbsent(suitId, k -> new SuitStats());
    }
    /**
     * Shallow copy: adding or removing keys in it leaves this map alone, but the SuitStats values
     * are the same objects.
     */
    public Map<String, SuitStats> getAllSuitStats() {
        return new HashMap<>(suitStats);
    }
    
    public ModeStats getModeStats(String gameMode) {
        return modeStats.computeIfAbsent(gameMode, k -> new ModeStats());
    }
    public Map<String, ModeStats> getAllModeStats() {
        return new HashMap<>(modeStats);
    }
    
    // Write to NBT
    public void writeToNbt(class_2487 nbt) {
        nbt.method_10569("totalKills", totalKills);
        nbt.method_10569("totalDeaths", totalDeaths);
        nbt.method_10569("totalWins", totalWins);
        nbt.method_10569("totalLosses", totalLosses);
        nbt.method_10569("gamesPlayed", gamesPlayed);
        
        // One child compound per suit id, each holding that suit's five counters.
        class_2487 suitNbt = new class_2487();
        for (Map.Entry<String, SuitStats> entry : suitStats.entrySet()) {
            class_2487 suitStatNbt = new class_2487();
            entry.getValue().writeToNbt(suitStatNbt);
            suitNbt.method_10566(entry.getKey(), suitStatNbt);
        }
        nbt.method_10566("suitStats", suitNbt);
        
        class_2487 modeNbt = new class_2487();
        for (Map.Entry<String, ModeStats> entry : modeStats.entrySet()) {
            class_2487 modeStatNbt = new class_2487();
            entry.getValue().writeToNbt(modeStatNbt);
            modeNbt.method_10566(entry.getKey(), modeStatNbt);
        }
        nbt.method_10566("modeStats", modeNbt);
    }
    
    // Read from NBT
    public void readFromNbt(class_2487 nbt) {
        // Reads into the existing state: the maps are not cleared first, so suit and mode entries
        // already held but absent from the tag are kept.
        totalKills = nbt.method_10550("totalKills");
        totalDeaths = nbt.method_10550("totalDeaths");
        totalWins = nbt.method_10550("totalWins");
        totalLosses = nbt.method_10550("totalLosses");
        gamesPlayed = nbt.method_10550("gamesPlayed");
        
        // The nested compounds are optional; when one is absent, its map is left as it is.
        if (nbt.method_10545("suitStats")) {
            class_2487 suitNbt = nbt.method_10562("suitStats");
            for (String suitId : suitNbt.method_10541()) {
                SuitStats stats = new SuitStats();
                stats.readFromNbt(suitNbt.method_10562(suitId));
                suitStats.put(suitId, stats);
            }
        }
        
        if (nbt.method_10545("modeStats")) {
            class_2487 modeNbt = nbt.method_10562("modeStats");
            for (String gameMode : modeNbt.method_10541()) {
                ModeStats stats = new ModeStats();
                stats.readFromNbt(modeNbt.method_10562(gameMode));
                modeStats.put(gameMode, stats);
            }
        }
    }
    
    //suit stats. kills, deaths, wins, losses, games played, K/D ratio and win rate.
    public static class SuitStats {
        private int kills;
        private int deaths;
        private int wins;
        private int losses;
        private int gamesPlayed;
        
        public int getKills() { return kills; }
        public int getDeaths() { return deaths; }
        public int getWins() { return wins; }
        public int getLosses() { return losses; }
        public int getGamesPlayed() { return gamesPlayed; }
        /**
         * Same zero-death rule as the totals: 4 kills and 0 deaths gives 4.0.
         */
        public double getKillDeathRatio() {
            return deaths == 0 ? kills : (double) kills / deaths;
        }
        public double getWinRate() {
            return gamesPlayed == 0 ? 0.0 : (double) wins / gamesPlayed;
        }
        
        void addKill() { kills++; }
        void addDeath() { deaths++; }
        /**
         * After any series of add calls, gamesPlayed equals wins plus losses; readFromNbt can load
         * other values.
         */
        void addWin() { wins++; gamesPlayed++; }
        void addLoss() { losses++; gamesPlayed++; }
        
        /**
         * Uses the same five key names as ModeStats.
         */
        void writeToNbt(class_2487 nbt) {
            nbt.method_10569("kills", kills);
            nbt.method_10569("deaths", deaths);
            nbt.method_10569("wins", wins);
            nbt.method_10569("losses", losses);
            nbt.method_10569("gamesPlayed", gamesPlayed);
        }
        
        void readFromNbt(class_2487 nbt) {
            kills = nbt.method_10550("kills");
            deaths = nbt.method_10550("deaths");
            wins = nbt.method_10550("wins");
            losses = nbt.method_10550("losses");
            gamesPlayed = nbt.method_10550("gamesPlayed");
        }
    }
    
    // game mode stats. kills, deaths, wins, losses and games played.
    public static class ModeStats {
        private int kills;
        private int deaths;
        private int wins;
        private int losses;
        private int gamesPlayed;
        
        public int getKills() { return kills; }
        public int getDeaths() { return deaths; }
        public int getWins() { return wins; }
        public int getLosses() { return losses; }
        public int getGamesPlayed() { return gamesPlayed; }
        public double getKillDeathRatio() {
            return deaths == 0 ? kills : (double) kills / deaths;
        }
        public double getWinRate() {
            return gamesPlayed == 0 ? 0.0 : (double) wins / gamesPlayed;
        }
        
        void addKill() { kills++; }
        void addDeath() { deaths++; }
        void addWin() { wins++; gamesPlayed++; }
        void addLoss() { losses++; gamesPlayed++; }
        
        void writeToNbt(class_2487 nbt) {
            nbt.method_10569("kills", kills);
            nbt.method_10569("deaths", deaths);
            nbt.method_10569("wins", wins);
            nbt.method_10569("losses", losses);
            nbt.method_10569("gamesPlayed", gamesPlayed);
        }
        
        void readFromNbt(class_2487 nbt) {
            kills = nbt.method_10550("kills");
            deaths = nbt.method_10550("deaths");
            wins = nbt.method_10550("wins");
            losses = nbt.method_10550("losses");
            gamesPlayed = nbt.method_10550("gamesPlayed");
        }
    }
}
