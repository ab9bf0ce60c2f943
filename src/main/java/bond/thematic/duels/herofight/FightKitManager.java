/*
 * Runs the fight vote for a round through static helpers that keep no state of their own.
 * generateFightOptions draws up to three FightSets from the config. startFightVoting clears stored
 * votes and opens the selection GUI for each player, and determineWinningFight then tallies the
 * index each player stored in FightSelectionComponent. announceFightResult sends the winning
 * matchup as styled text, and assignKits splits players by team key and gives each one a
 * HerofightKit from that team's hero list. Votes live only in the per-player component, so they
 * must be cleared before the GUI opens.
 */
package bond.thematic.duels.herofight;

import bond.thematic.duels.data.FightSelectionComponent;
import bond.thematic.duels.data.PlayerComponents;
import bond.thematic.duels.herofight.active.HerofightKit;
import bond.thematic.duels.herofight.active.HerofightTeams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import xyz.nucleoid.plasmid.game.common.team.GameTeamKey;

/**
 * Manages fight kit generation, voting, and kit assignment.
 */
public class FightKitManager {
    
    /**
     * Generate up to 3 random fight options from available configured fights.
     */
    public static List<FightSet> generateFightOptions(HerofightConfig config) {
        List<FightSet> availableFights = config.fightSets();
        
        if (availableFights.isEmpty()) {
            // With no configured fights the result is an immutable empty list, so callers must not
            // add to it.
            return Collections.emptyList();
        }
        
        List<FightSet> fightOptions = new ArrayList<>();
        // Shuffling a copy leaves the config's list in its configured order, and taking the head
        // of the shuffled copy gives distinct picks: five sets give three, and two sets give both.
        List<FightSet> shuffled = new ArrayList<>(availableFights);
        Collections.shuffle(shuffled);
        
        // Pick up to 3 random fights
        for (int i = 0; i < Math.min(3, shuffled.size()); i++) {
            fightOptions.add(shuffled.get(i));
        }
        
        return fightOptions;
    }
    
    /**
     * Determine which fight won the vote (most votes wins).
     * Returns the index of the winning fight.
     */
    public static int determineWinningFight(Collection<class_3222> players, 
                                           List<FightSet> fightOptions) {
        // With no options the method returns 0, even though no option sits at that index.
        if (fightOptions.isEmpty()) {
            return 0;
        }
        
        // There is one counter per option, and a vote's index is the counter it increments.
        int[] votes = new int[fightOptions.size()];
        int totalVotes = 0;
        
        // Count votes
        for (class_3222 player : players) {
            FightSelectionComponent component = PlayerComponents.FIGHT_SELECTION.get(player);
            // Players who have not voted, and votes whose index is negative or past the last
            // option, add nothing to either the tally or totalVotes.
            if (component.hasVoted()) {
                int selectedIndex = component.getSelectedFightIndex();
                if (selectedIndex >= 0 && selectedIndex < votes.length) {
                    votes[selectedIndex]++;
                    totalVotes++;
                }
            }
        }
        
        // Find winner (highest votes, first one on a tie)
        int winningIndex = 0;
        // Starting from option 0 and replacing only on a strictly greater count keeps the lowest
        // index on a tie: votes [2, 2, 1] give index 0, and [1, 3, 3] give index 1.
        int maxVotes = votes[0];
        
        for (int i = 1; i < votes.length; i++) {
            if (votes[i] > maxVotes) {
                maxVotes = votes[i];
                winningIndex = i;
            }
        }
        
        // If no votes, random selection
        if (totalVotes == 0) {
            // This runs after the tally and overrides the default 0, so a round with no valid
            // votes picks any option with equal chance instead of always the first.
            winningIndex = new Random().nextInt(fightOptions.size());
        }
        
        return winningIndex;
    }
    
    /**
     * Assign hero kits to players based on the winning fight.
     * Each player on a team gets one hero from their team's hero list.
     */
    public static Map<class_3222, HerofightKit> assignKits(
            Collection<class_3222> players,
            FightSet winningFight,
            Map<class_3222, GameTeamKey> teamAssignments) {
        
        // Players whose key matches neither team, or who have no entry in teamAssignments, get no
        // entry in the result.
        Map<class_3222, HerofightKit> kitAssignments = new HashMap<>();
        
        // Split players by team
        List<class_3222> team1Players = new ArrayList<>();
        List<class_3222> team2Players = new ArrayList<>();
        
        for (class_3222 player : players) {
            GameTeamKey teamKey = teamAssignments.get(player);
            // ATTACKERS fill the team 1 list and DEFENDERS the team 2 list, matching team1Heroes
            // and team2Heroes of the FightSet; the else-if keeps each player in one list at most.
            if (HerofightTeams.ATTACKERS.key().equals(teamKey)) {
                team1Players.add(player);
            } else if (HerofightTeams.DEFENDERS.key().equals(teamKey)) {
                team2Players.add(player);
            }
        }
        
        // Assign team 1 heroes
        assignTeamKits(team1Players, winningFight.team1Heroes(), kitAssignments);
        
        // Assign team 2 heroes
        assignTeamKits(team2Players, winningFight.team2Heroes(), kitAssignments);
        
        // Both teams write into this one map, and each player is keyed once.
        return kitAssignments;
    }
    
    private static void assignTeamKits(List<class_3222> teamPlayers,
                                      List<class_2960> heroIds,
                                      Map<class_3222, HerofightKit> kitAssignments) {
        // An empty team or an empty hero list leaves the map unchanged, which also keeps the
        // modulo below from dividing by zero.
        if (teamPlayers.isEmpty() || heroIds.isEmpty()) {
            return;
        }
        
        // Assign each player a hero kit (cycling through hero list if needed)
        for (int i = 0; i < teamPlayers.size(); i++) {
            class_3222 player = teamPlayers.get(i);
            // Player i takes hero i modulo the list size, so five players with two heroes get
            // indices 0, 1, 0, 1, 0; with fewer players than heroes, the later heroes go unused.
            int heroIndex = i % heroIds.size(); // Cycle through heroes if more players than heroes
            
            // The whole hero list and the chosen index are passed to HerofightKit.fromHeroList,
            // which builds the kit.
            HerofightKit kit = HerofightKit.fromHeroList(heroIds, heroIndex);
            kitAssignments.put(player, kit);
        }
    }
    
    /**
     * Announce the winning fight to all players.
     */
    public static void announceFightResult(Collection<class_3222> players, 
                                          FightSet winningFight,
                                          List<FightSet> fightOptions,
                                          int winningIndex) {
        // The option number is shown one-based, so winningIndex 0 reads as Option 1.
        class_2561 announcement = class_2561.method_43470("Fight Selected: ")
                .method_27695(class_124.field_1076, class_124.field_1067)
                .method_10852(class_2561.method_43470("Option " + (winningIndex + 1))
                        .method_27692(class_124.field_1054));
        
        // Build hero descriptions
        class_5250 teamInfo = class_2561.method_43470("Team 1: ")
                .method_27695(class_124.field_1078, class_124.field_1067);
        
        // A separator goes before every hero name except the first, so three heroes read as three
        // names joined by two commas.
        for (int i = 0; i < winningFight.team1Heroes().size(); i++) {
            if (i > 0) teamInfo = teamInfo.method_10852(class_2561.method_43470(", ").method_27692(class_124.field_1080));
            class_2960 heroId = winningFight.team1Heroes().get(i);
            String heroName = heroId.method_12832();
            teamInfo = teamInfo.method_10852(class_2561.method_43470(heroName).method_27692(class_124.field_1078));
        }
        
        // Both teams share one text line: the team 1 names, then " vs ", then the Team 2 label and
        // its names, built the same way.
        teamInfo = teamInfo.method_10852(class_2561.method_43470(" vs ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("Team 2: ").method_27695(class_124.field_1061, class_124.field_1067));
        
        for (int i = 0; i < winningFight.team2Heroes().size(); i++) {
            if (i > 0) teamInfo = teamInfo.method_10852(class_2561.method_43470(", ").method_27692(class_124.field_1080));
            class_2960 heroId = winningFight.team2Heroes().get(i);
            String heroName = heroId.method_12832();
            teamInfo = teamInfo.method_10852(class_2561.method_43470(heroName).method_27692(class_124.field_1061));
        }
        
        // The two text objects are built once and sent to every player, announcement first.
        for (class_3222 player : players) {
            player.method_7353(announcement, false);
            player.method_7353(teamInfo, false);
        }
    }
    
    /**
     * Start the voting process by opening GUIs for all players.
     */
    public static void startFightVoting(Collection<class_3222> players, 
                                       List<FightSet> fightOptions) {
        // Reset all player votes
        FightSelectionComponent.resetAllPlayerVotes(players);
        
        // Open fight selection GUI for all players
        for (class_3222 player : players) {
            // Each player gets a separate GUI, opened only after the reset above, so a vote left
            // from an earlier round cannot be counted.
            FightSelectionGui.openFightSelectionGui(player, fightOptions);
        }
        
        // Announce voting started
        class_2561 notification = class_2561.method_43470("Choose your fight! You have 15 seconds to vote.")
                .method_27692(class_124.field_1061);
        
        // The time limit appears only in this message text; nothing in this method starts or
        // enforces a timer.
        for (class_3222 player : players) {
            player.method_7353(notification, false);
        }
    }
}
