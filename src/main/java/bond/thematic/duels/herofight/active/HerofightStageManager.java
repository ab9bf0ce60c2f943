/*
 * Judges the match state on each tick and returns a TickResult for the caller to act on, without
 * changing any score itself. A tick checks, in order: no players left, the closing countdown, a
 * side with more than three wins, too few players, then a side with nobody alive. Ending the match
 * moves every player to another game mode and schedules closing 100 ticks later, while flipTeams
 * swaps sides between rounds.
 */
package bond.thematic.duels.herofight.active;

import bond.thematic.duels.herofight.HerofightConfig;

import net.minecraft.class_1934;
import net.minecraft.class_3222;

import xyz.nucleoid.plasmid.game.common.team.GameTeam;

public class HerofightStageManager {
    private final HerofightGame game;
    /**
     * Fixed at construction: with one player or none at that point, the too-few-players finish
     * never fires.
     */
    private final boolean singlePlayer;

    /**
     * Stays -1 until triggerFinish runs; tick treats any positive value as the closing phase.
     */
    private long closeTime = -1;
    public long finishTime = -1;

    public HerofightStageManager(
            HerofightGame game
    ) {
        this.game = game;
        this.singlePlayer = game.gameSpace.getPlayers().size() <= 1;
    }

    public void onOpen(long time, HerofightConfig config) {
        // For example, 180 seconds at time 1000 gives 1000 + 3600 = 4600, and the 20L keeps the
        // product a long. tick never reads this value; the sidebar does.
        this.finishTime = time + (config.roundTimeSeconds() * 20L);
    }

    public TickResult tick(long time) {
        if(this.game.gameSpace.getPlayers().isEmpty()) {
            return TickResult.GAME_CLOSED;
        }

        if (this.closeTime > 0) {
            return this.tickClosing(time);
        }

        /* Check if the round has finished */
          int attackersAlive = 0;
          int defenderAlive = 0;

          for (class_3222 player : this.game.gameSpace.getPlayers()) {
              var participant = this.game.participant(player);
              if (participant != null) {
                  // Only participants in the field_9215 game mode count as alive; other players
                  // are skipped.
                  if (player.field_13974.method_14257() == class_1934.field_9215) {
                      if (participant.team.equals(HerofightTeams.ATTACKERS)) {
                          attackersAlive++;
                      } else if (participant.team.equals(HerofightTeams.DEFENDERS)) {
                          defenderAlive++;
                      }
                  }
              }
          }

          /* Check if the game has finished based on wins */
          if (this.game.attackerWins > 3) {
              this.triggerFinish(time);
              return TickResult.ATTACKERS_WIN;
          } else if (this.game.defenderWins > 3) {
              this.triggerFinish(time);
              return TickResult.DEFENDERS_WIN;
          }

          /* Check if the game finished due to insufficient players */
          if (!this.singlePlayer && this.game.gameSpace.getPlayers().size() <= 1) {
              // Takes the first remaining participant's team and falls back to defenders when none
              // is found; any team other than defenders counts as an attacker win.
              var team = this.getRemainingTeam();

              this.triggerFinish(time);

              if (team == HerofightTeams.DEFENDERS) {
                  return TickResult.DEFENDERS_WIN;
              } else {
                  return TickResult.ATTACKERS_WIN;
              }
          }

          // Defenders are checked first, so when both sides have nobody alive the attackers take
          // the round.
          if (defenderAlive == 0) {
              return TickResult.ATTACKERS_WIN_ROUND;
          } else if (attackersAlive == 0) {
              return TickResult.DEFENDERS_WIN_ROUND;
          }

         return TickResult.CONTINUE_TICK;
    }

    private TickResult tickClosing(long time) {
        if (time >= this.closeTime) {
            return TickResult.GAME_CLOSED;
        }
        return TickResult.TICK_FINISHED;
    }

    private void triggerFinish(long time) {
        for (var player : this.game.gameSpace.getPlayers()) {
            player.method_7336(class_1934.field_9219);
        }

        this.closeTime = time + 100;
    }

    private GameTeam getRemainingTeam() {
        // Returns first found participating team. When this function is called, there should only ever be one team left
        for (var player : this.game.gameSpace.getPlayers()) {
            HerofightPlayer p = this.game.participant(player);

            if (p != null) return p.team;
        }

        return HerofightTeams.DEFENDERS;
    }

    public void flipTeams() {
        var copyAttacker = this.game.attackerWins;
        var copyDefender = this.game.defenderWins;

        // Anyone not on defenders becomes a defender. The win counts swap too, so 2 attacker wins
        // and 1 defender win become 1 and 2, and each group keeps its own score.
        this.game.participants.forEach((playerRef, herofightPlayer) -> {
            if (herofightPlayer.team.equals(HerofightTeams.DEFENDERS)) {
                herofightPlayer.swapTeam(HerofightTeams.ATTACKERS);
            } else {
                herofightPlayer.swapTeam(HerofightTeams.DEFENDERS);
            }
        });

        this.game.attackerWins = copyDefender;
        this.game.defenderWins = copyAttacker;
    }

    public enum TickResult {
        CONTINUE_TICK,
        TICK_FINISHED,

        ATTACKERS_WIN_ROUND,
        DEFENDERS_WIN_ROUND,
        ATTACKERS_WIN,
        DEFENDERS_WIN,
        GAME_CLOSED
    }
}
