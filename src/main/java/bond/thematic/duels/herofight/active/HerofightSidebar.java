/*
 * Builds the match sidebar once and rebuilds all its lines on each update: the remaining round
 * time, the win counts for both sides, then the health of each participant online in the world,
 * grouped by side. Team A always shows the attackers' wins and players. Because flipTeams swaps
 * both roles and win counts, the players listed under Team A change between rounds while their
 * score moves with them.
 */
package bond.thematic.duels.herofight.active;

import bond.thematic.duels.herofight.map.HerofightFlag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5244;
import net.minecraft.class_5250;

import xyz.nucleoid.plasmid.game.common.GlobalWidgets;
import xyz.nucleoid.plasmid.game.common.widget.SidebarWidget;

public final class HerofightSidebar {
  private static final int SORT_ATTACKERS = 0;
  private static final int SORT_DEFENDERS = 1;

  private final HerofightGame game;
  private final SidebarWidget widget;

  /**
   * Adds the titled sidebar to the game's widgets; its content stays empty until update runs.
   */
  HerofightSidebar(HerofightGame game, GlobalWidgets widgets) {
    this.game = game;
    this.widget = widgets.addSidebar(
        class_2561.method_43470("Herofight").method_27695(class_124.field_1067, class_124.field_1058));
  }

  public void update(long time) {
    this.widget.set(content -> {
      // Counts down to the finishTime that HerofightStageManager.onOpen sets for the round.
      long ticksUntilEnd = game.stageManager.finishTime - time;

      content.add(HerofightSidebar.getTimeLeft(ticksUntilEnd));
      content.add(class_5244.field_39003);
      content.add(class_2561.method_43470("Rounds").method_27692(class_124.field_1076));
      content.add(class_2561.method_43470("Team A: " + game.attackerWins).method_27692(class_124.field_1080));
      content.add(class_2561.method_43470("Team B: " + game.defenderWins).method_27692(class_124.field_1080));
      content.add(class_5244.field_39003);
      
      // Show player health
      content.add(class_2561.method_43470("Player Health").method_27692(class_124.field_1080));
      
      // Group players by team
      List<class_3222> teamAPlayers = new ArrayList<>();
      List<class_3222> teamBPlayers = new ArrayList<>();
      
      // Participants not resolved in the world, those passing the method_7325 check, and those on
      // neither side are left out.
      for (var entry : game.participants.entrySet()) {
        class_3222 player = entry.getKey().getEntity(game.world);
        if (player != null && !player.method_7325()) {
          HerofightPlayer participant = entry.getValue();
          if (participant.team == HerofightTeams.ATTACKERS) {
            teamAPlayers.add(player);
          } else if (participant.team == HerofightTeams.DEFENDERS) {
            teamBPlayers.add(player);
          }
        }
      }
      
      // Display Team A players
      if (!teamAPlayers.isEmpty()) {
        content.add(class_2561.method_43470("Team A:").method_27692(class_124.field_1076));
        for (class_3222 player : teamAPlayers) {
          content.add(HerofightSidebar.getPlayerHealthDisplay(player, class_124.field_1076));
        }
      }
      
      // Display Team B players
      if (!teamBPlayers.isEmpty()) {
        content.add(class_2561.method_43470("Team B:").method_27692(class_124.field_1076));
        for (class_3222 player : teamBPlayers) {
          content.add(HerofightSidebar.getPlayerHealthDisplay(player, class_124.field_1076));
        }
      }
    });
  }

  private static class_2561 getTimeLeft(long ticksUntilEnd) {
    // At 20 ticks per second, 2450 ticks gives 122 seconds, shown as 02:02.
    long secondsUntilEnd = ticksUntilEnd / 20;
    long minutes = secondsUntilEnd / 60;
    long seconds = secondsUntilEnd % 60;
    return class_2561.method_43470("Time Left: ").method_27692(class_124.field_1080)
        .method_10852(class_2561.method_43470(String.format("%02d:%02d", minutes, seconds)).method_27692(class_124.field_1076));
  }

  private static class_2561 getPlayerHealthDisplay(class_3222 player, class_124 teamColor) {
    float health = player.method_6032();
    float maxHealth = player.method_6063();
    // The scaled value is truncated, so 20.0 shows as 1000 and 7.3 as 365.
    int displayHealth = (int)(health * 50); // Scale up for display
    int displayMaxHealth = (int)(maxHealth * 50);
    
    // Color based on health percentage
    class_124 healthColor;
    // A ratio of exactly 0.6, such as 12 of 20, falls into the middle band; a zero maximum gives
    // NaN, which fails both tests and lands in the last band.
    float healthPercent = health / maxHealth;
    if (healthPercent > 0.6f) {
      healthColor = class_124.field_1060; // Green for healthy
    } else if (healthPercent > 0.3f) {
      healthColor = class_124.field_1054; // Yellow for wounded
    } else {
      healthColor = class_124.field_1061; // Red for critically wounded
    }
    
    // The two leading spaces indent each entry under its side's header.
    class_5250 playerName = class_2561.method_43470("  " + player.method_5477().getString() + ": ").method_27692(teamColor);
    class_2561 healthText = class_2561.method_43470(displayHealth + "/" + displayMaxHealth)
        .method_27692(healthColor);
    
    return playerName.method_10852(healthText);
  }
  
  @SuppressWarnings("unused")
  private static int getSortIndex(HerofightFlag flag) {
    if (flag.team == HerofightTeams.ATTACKERS) {
      return SORT_ATTACKERS;
    } else if (flag.team == HerofightTeams.DEFENDERS) {
      return SORT_DEFENDERS;
    }
    return -1;
  }
}
