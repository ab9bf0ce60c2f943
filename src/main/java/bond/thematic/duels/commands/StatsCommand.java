/*
 * Builds the "duels" command tree, with stats, leaderboard and suits branches, and renders chat
 * reports from per-player GameStat records. Each report first gets the GameStatsComponent attached
 * to the server scoreboard through getStatsComponent, and replies "Stats system unavailable" when
 * that yields null. Per-player reports go through showPlayerStatsInternal or
 * showPlayerSuitStatsInternal. The four player leaderboards share showLeaderboardInternal, which
 * takes a LeaderboardProvider lambda that picks the ranking and chooses the line format by
 * matching words in the title. Handlers catch any exception and reply with its message, returning
 * 0; on success they return 1 or the number of rows shown.
 */
package bond.thematic.duels.commands;

import bond.thematic.duels.data.GameStat;
import bond.thematic.duels.data.GameStatsComponent;
import bond.thematic.duels.data.ScoreboardComponents;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Statistics commands for viewing player performance and leaderboards.
 */
public class StatsCommand {
    
    /**
     * "/duels stats" and "/duels suits" report on the sender, and each has an optional player
     * argument that targets someone else instead. Plain "/duels leaderboard" runs the general
     * board, while its kills, wins, kd and suits literals choose the other boards.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        // Main duels command
        dispatcher.register(class_2170.method_9247("duels")
            .then(class_2170.method_9247("stats")
                .executes(StatsCommand::showOwnStats)
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .executes(StatsCommand::showPlayerStats)))
            .then(class_2170.method_9247("leaderboard")
                .executes(StatsCommand::showGeneralLeaderboard)
                .then(class_2170.method_9247("kills")
                    .executes(StatsCommand::showKillsLeaderboard))
                .then(class_2170.method_9247("wins")
                    .executes(StatsCommand::showWinsLeaderboard))
                .then(class_2170.method_9247("kd")
                    .executes(StatsCommand::showKDLeaderboard))
                .then(class_2170.method_9247("suits")
                    .executes(StatsCommand::showSuitLeaderboard)))
            .then(class_2170.method_9247("suits")
                .executes(StatsCommand::showOwnSuitStats)
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .executes(StatsCommand::showPlayerSuitStats)))
        );
    }
    
    /**
     * Shows the command sender's own statistics.
     */
    private static int showOwnStats(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // A null player here means the sender is not a player. Checking before the call keeps a
        // null player out of showPlayerStatsInternal, which reads the player's name and stats.
        if (source.method_44023() == null) {
            source.method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }
        
        return showPlayerStatsInternal(source, source.method_44023());
    }
    
    /**
     * Shows statistics for a specific player.
     */
    private static int showPlayerStats(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            // Resolving the player argument can throw, for example when no matching player is
            // found. The catch turns any such failure into a chat error carrying the exception
            // message, with result 0.
            class_3222 targetPlayer = class_2186.method_9315(context, "player");
            return showPlayerStatsInternal(source, targetPlayer);
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error retrieving player stats: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Internal method to display player statistics.
     */
    private static int showPlayerStatsInternal(class_2168 source, class_3222 player) {
        try {
            // The component is looked up again on every call rather than cached, so each report
            // reads the scoreboard's current data.
            GameStatsComponent statsComponent = getStatsComponent(source);
            if (statsComponent == null) {
                source.method_9213(class_2561.method_43470("Stats system unavailable"));
                return 0;
            }
            
            GameStat stats = statsComponent.getPlayerStats(player);
            
            // Header
            source.method_45068(class_2561.method_43470("=== Duels Stats: ")
                .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067})
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" ===")
                    .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067})));
            
            // General stats
            source.method_45068(class_2561.method_43470(""));
            source.method_45068(class_2561.method_43470("General Performance:")
                .method_27695(new class_124[]{class_124.field_1054, class_124.field_1067}));
            
            source.method_45068(class_2561.method_43470("• Games Played: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(stats.getGamesPlayed()))
                    .method_27692(class_124.field_1068)));
            
            source.method_45068(class_2561.method_43470("• Wins: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(stats.getTotalWins()))
                    .method_27692(class_124.field_1060)));
            
            source.method_45068(class_2561.method_43470("• Losses: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(stats.getTotalLosses()))
                    .method_27692(class_124.field_1061)));
            
            // The win rate is treated as a fraction: it is multiplied by 100 and printed to one
            // decimal with a literal percent sign, so 0.625 shows as "62.5%".
            source.method_45068(class_2561.method_43470("• Win Rate: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.format("%.1f%%", stats.getWinRate() * 100))
                    .method_27692(class_124.field_1054)));
            
            // Combat stats
            source.method_45068(class_2561.method_43470(""));
            source.method_45068(class_2561.method_43470("Combat Stats:")
                .method_27695(new class_124[]{class_124.field_1054, class_124.field_1067}));
            
            source.method_45068(class_2561.method_43470("• Kills: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(stats.getTotalKills()))
                    .method_27692(class_124.field_1060)));
            
            source.method_45068(class_2561.method_43470("• Deaths: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(stats.getTotalDeaths()))
                    .method_27692(class_124.field_1061)));
            
            // The ratio prints to two decimals, so a ratio of 1.5 shows as "1.50".
            source.method_45068(class_2561.method_43470("• K/D Ratio: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.format("%.2f", stats.getKillDeathRatio()))
                    .method_27692(class_124.field_1075)));
            
            // Suit usage (top 3)
            Map<String, GameStat.SuitStats> suitStats = stats.getAllSuitStats();
            // With no suit data the whole Top Suits section, header included, is skipped, so no
            // empty heading appears.
            if (!suitStats.isEmpty()) {
                source.method_45068(class_2561.method_43470(""));
                source.method_45068(class_2561.method_43470("Top Suits:")
                    .method_27695(new class_124[]{class_124.field_1054, class_124.field_1067}));
                
                // The comparator passes b before a, which sorts by games played in descending
                // order, and limit keeps the first three. For example, suits with 5, 12, 8 and 2
                // games list as 12, 8 and 5.
                suitStats.entrySet().stream()
                    .sorted((a, b) -> Integer.compare(b.getValue().getGamesPlayed(), a.getValue().getGamesPlayed()))
                    .limit(3)
                    .forEach(entry -> {
                        String suitId = entry.getKey();
                        GameStat.SuitStats suit = entry.getValue();
                        source.method_45068(class_2561.method_43470("• ")
                            .method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(formatSuitName(suitId))
                                .method_27692(class_124.field_1075))
                            .method_10852(class_2561.method_43470(": ")
                                .method_27692(class_124.field_1080))
                            .method_10852(class_2561.method_43470(suit.getGamesPlayed() + " games, ")
                                .method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470(String.format("%.1f%% WR", suit.getWinRate() * 100))
                                .method_27692(class_124.field_1054)));
                    });
            }
            
            source.method_45068(class_2561.method_43470(""));
            // The hint embeds the displayed player's name, so the suggested command targets the
            // same player even when the sender is viewing someone else.
            source.method_45068(class_2561.method_43470("Use ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("/duels suits " + player.method_5477().getString())
                    .method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" for detailed suit breakdown")
                    .method_27692(class_124.field_1080)));
            
            // One successful report returns 1, however many lines it printed.
            return 1;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error displaying stats: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Shows general leaderboard (ranked by win rate, listing wins).
     */
    private static int showGeneralLeaderboard(CommandContext<class_2168> context) {
        // The ranking comes from the win-rate query, but the title contains none of "Kills", "Win
        // Rate" or "K/D". showLeaderboardInternal therefore falls to its last branch and prints
        // each player's total wins, in win-rate order.
        return showLeaderboardInternal(context, "General Leaderboard (Top Wins)", 
            statsComponent -> statsComponent.getTopPlayersByWinRate(10));
    }
    
    /**
     * Shows kills leaderboard.
     */
    private static int showKillsLeaderboard(CommandContext<class_2168> context) {
        // The title must contain "Kills" for showLeaderboardInternal to print kill counts, so
        // renaming it changes the line format.
        return showLeaderboardInternal(context, "Kills Leaderboard", 
            statsComponent -> statsComponent.getTopPlayersByKills(10));
    }
    
    /**
     * Shows win rate leaderboard.
     */
    private static int showWinsLeaderboard(CommandContext<class_2168> context) {
        // Reached through the "wins" literal, this board ranks by win rate. Its title contains
        // "Win Rate", so each line shows the percentage and the games played.
        return showLeaderboardInternal(context, "Win Rate Leaderboard", 
            statsComponent -> statsComponent.getTopPlayersByWinRate(10));
    }
    
    /**
     * Shows K/D ratio leaderboard.
     */
    private static int showKDLeaderboard(CommandContext<class_2168> context) {
        // The title's "K/D" selects the ratio-plus-counts line format, for example "1.50 K/D
        // (12K/8D)".
        return showLeaderboardInternal(context, "K/D Ratio Leaderboard", 
            statsComponent -> statsComponent.getTopPlayersByKDRatio(10));
    }
    
    /**
     * Shows most popular suits leaderboard.
     */
    private static int showSuitLeaderboard(CommandContext<class_2168> context) {
        // Suit usage is handled separately because its entries pair a suit id with a usage count
        // rather than a player UUID with a GameStat, so the shared player leaderboard code cannot
        // render it.
        class_2168 source = context.getSource();
        
        try {
            GameStatsComponent statsComponent = getStatsComponent(source);
            if (statsComponent == null) {
                source.method_9213(class_2561.method_43470("Stats system unavailable"));
                return 0;
            }
            
            source.method_45068(class_2561.method_43470("=== Most Popular Suits ===")
                .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067}));
            
            // Asks the component for up to ten suits. Each entry's value is shown as that suit's
            // game count.
            List<Map.Entry<String, Integer>> topSuits = statsComponent.getTopSuitsByUsage(10);
            
            if (topSuits.isEmpty()) {
                source.method_45068(class_2561.method_43470("No suit usage data available")
                    .method_27692(class_124.field_1080));
                // The header is already printed, so an empty board still shows its title before
                // the notice, and the result is 0.
                return 0;
            }
            
            // Ranks are 1-based and follow the list order returned by the component.
            int rank = 1;
            for (Map.Entry<String, Integer> entry : topSuits) {
                String suitId = entry.getKey();
                int usage = entry.getValue();
                
                source.method_45068(class_2561.method_43470(rank + ". ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(formatSuitName(suitId))
                        .method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470(" - ")
                        .method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(usage + " games")
                        .method_27692(class_124.field_1068)));
                
                rank++;
            }
            
            // Returns the number of rows printed, from 1 to the list size, rather than 1.
            return topSuits.size();
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error showing suit leaderboard: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Shows the command sender's own suit statistics.
     */
    private static int showOwnSuitStats(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // Same sender guard as showOwnStats, keeping a null player out of the suit report.
        if (source.method_44023() == null) {
            source.method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }
        
        return showPlayerSuitStatsInternal(source, source.method_44023());
    }
    
    /**
     * Shows suit statistics for a specific player.
     */
    private static int showPlayerSuitStats(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            // Any failure to resolve the player argument is caught and reported as an error with
            // result 0.
            class_3222 targetPlayer = class_2186.method_9315(context, "player");
            return showPlayerSuitStatsInternal(source, targetPlayer);
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error retrieving player suit stats: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Internal method to display player suit statistics.
     */
    private static int showPlayerSuitStatsInternal(class_2168 source, class_3222 player) {
        try {
            GameStatsComponent statsComponent = getStatsComponent(source);
            if (statsComponent == null) {
                source.method_9213(class_2561.method_43470("Stats system unavailable"));
                return 0;
            }
            
            // The player's stats are read from the same scoreboard component the general report
            // uses.
            GameStat stats = statsComponent.getPlayerStats(player);
            Map<String, GameStat.SuitStats> suitStats = stats.getAllSuitStats();
            
            // A player with no suit data gets a single notice and result 0, and no header is
            // printed.
            if (suitStats.isEmpty()) {
                source.method_45068(class_2561.method_43470("No suit statistics found for ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(player.method_5477().getString())
                        .method_27692(class_124.field_1075)));
                return 0;
            }
            
            // Header
            source.method_45068(class_2561.method_43470("=== Suit Performance: ")
                .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067})
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" ===")
                    .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067})));
            
            // Sort suits by games played (most used first)
            suitStats.entrySet().stream()
                .sorted((a, b) -> Integer.compare(b.getValue().getGamesPlayed(), a.getValue().getGamesPlayed()))
                .forEach(entry -> {
                    // Unlike the top-three list in the general report, this loop prints every
                    // suit, most played first. Each suit gets a blank separator line, its name,
                    // and two stat lines.
                    String suitId = entry.getKey();
                    GameStat.SuitStats suit = entry.getValue();
                    
                    source.method_45068(class_2561.method_43470(""));
                    source.method_45068(class_2561.method_43470("• ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(formatSuitName(suitId))
                            .method_27695(new class_124[]{class_124.field_1075, class_124.field_1067})));
                    
                    source.method_45068(class_2561.method_43470("  Games: ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(suit.getGamesPlayed()))
                            .method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(" | Wins: ")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.valueOf(suit.getWins()))
                            .method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470(" | Losses: ")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.valueOf(suit.getLosses()))
                            .method_27692(class_124.field_1061)));
                    
                    // Win rate is formatted the same way as elsewhere: a fraction times 100, to
                    // one decimal. The bracketed part shows raw counts, so 12 kills and 4 deaths
                    // appear as "(12K/4D)".
                    source.method_45068(class_2561.method_43470("  Win Rate: ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.format("%.1f%%", suit.getWinRate() * 100))
                            .method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" | K/D: ")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.format("%.2f", suit.getKillDeathRatio()))
                            .method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(" (")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(suit.getKills() + "K/" + suit.getDeaths() + "D")
                            .method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(")")
                            .method_27692(class_124.field_1080)));
                });
            
            // Returns how many suits were listed.
            return suitStats.size();
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error displaying suit stats: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Internal method to display leaderboards.
     */
    private static int showLeaderboardInternal(CommandContext<class_2168> context, String title, LeaderboardProvider provider) {
        class_2168 source = context.getSource();
        
        try {
            GameStatsComponent statsComponent = getStatsComponent(source);
            if (statsComponent == null) {
                source.method_9213(class_2561.method_43470("Stats system unavailable"));
                return 0;
            }
            
            // The title is printed before the ranking is fetched, so an empty board still shows
            // its header.
            source.method_45068(class_2561.method_43470("=== " + title + " ===")
                .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067}));
            
            // The provider lambda passed in by each caller decides which ranking is used and how
            // many entries come back.
            List<Map.Entry<UUID, GameStat>> topPlayers = provider.getTopPlayers(statsComponent);
            
            if (topPlayers.isEmpty()) {
                source.method_45068(class_2561.method_43470("No player data available")
                    .method_27692(class_124.field_1080));
                return 0;
            }
            
            int rank = 1;
            for (Map.Entry<UUID, GameStat> entry : topPlayers) {
                UUID playerId = entry.getKey();
                GameStat playerStats = entry.getValue();
                
                // Try to get player name
                String playerName = "Unknown Player";
                // Looks up the ranked UUID among the server's online players. A null result is
                // taken to mean the player is offline.
                class_3222 player = source.method_9211().method_3760().method_14602(playerId);
                if (player != null) {
                    playerName = player.method_5477().getString();
                } else {
                    // Player is offline: fall back to a shortened UUID
                    playerName = playerId.toString().substring(0, 8) + "...";
                }
                
                // Format the leaderboard entry based on title
                class_2561 rankText;
                // The branches are tested in order, "Kills" then "Win Rate" then "K/D", and any
                // other title gets the wins format. A new title must contain one of these words to
                // pick a format other than wins.
                if (title.contains("Kills")) {
                    rankText = class_2561.method_43470(rank + ". ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(playerName)
                            .method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(" - ")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(playerStats.getTotalKills() + " kills")
                            .method_27692(class_124.field_1060));
                } else if (title.contains("Win Rate")) {
                    rankText = class_2561.method_43470(rank + ". ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(playerName)
                            .method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(" - ")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.format("%.1f%% WR", playerStats.getWinRate() * 100))
                            .method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" (" + playerStats.getGamesPlayed() + " games)")
                            .method_27692(class_124.field_1080));
                } else if (title.contains("K/D")) {
                    rankText = class_2561.method_43470(rank + ". ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(playerName)
                            .method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(" - ")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.format("%.2f K/D", playerStats.getKillDeathRatio()))
                            .method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(" (" + playerStats.getTotalKills() + "K/" + playerStats.getTotalDeaths() + "D)")
                            .method_27692(class_124.field_1080));
                } else {
                    rankText = class_2561.method_43470(rank + ". ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(playerName)
                            .method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(" - ")
                            .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(playerStats.getTotalWins() + " wins")
                            .method_27692(class_124.field_1060));
                }
                
                source.method_45068(rankText);
                rank++;
            }
            
            // Returns the number of ranked rows printed.
            return topPlayers.size();
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error showing leaderboard: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Gets the stats component from the server scoreboard.
     */
    private static GameStatsComponent getStatsComponent(class_2168 source) {
        try {
            // Without a server there is no scoreboard, so null is returned and the caller replies
            // "Stats system unavailable".
            if (source.method_9211() == null) {
                return null;
            }
            
            // The component is looked up from the server scoreboard and cast. Any exception raised
            // here, a failed cast included, is caught below and becomes null, so callers handle
            // every failure through the same null check.
            return (GameStatsComponent) ScoreboardComponents.GAME_STATS.get(source.method_9211().method_3845());
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Formats suit ID to display name.
     */
    private static String formatSuitName(String suitId) {
        // A null id and the literal "unknown" both display as "Unknown Suit".
        if (suitId == null || suitId.equals("unknown")) {
            return "Unknown Suit";
        }
        
        // Convert snake_case to Title Case
        String[] parts = suitId.replace("_", " ").split(" ");
        StringBuilder result = new StringBuilder();
        
        for (String part : parts) {
            if (!part.isEmpty()) {
                result.append(Character.toUpperCase(part.charAt(0)));
                if (part.length() > 1) {
                    // Everything after the first letter is lowercased, so mixed-case ids are
                    // normalised, for example "MAN" becomes "Man".
                    result.append(part.substring(1).toLowerCase());
                }
                result.append(" ");
            }
        }
        
        // Each word is appended with a trailing space, and trim removes the last one.
        return result.toString().trim();
    }
    
    /**
     * Functional interface for providing leaderboard data.
     */
    @FunctionalInterface
    private interface LeaderboardProvider {
        /**
         * Returns ranked pairs of player UUID and stats; showLeaderboardInternal prints them in
         * the order given.
         */
        List<Map.Entry<UUID, GameStat>> getTopPlayers(GameStatsComponent statsComponent);
    }
}
