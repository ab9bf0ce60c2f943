/*
 * Starts one round of a match: onOpen registers the round in the game's list, flips sides on every
 * even-numbered round, resets the round clock from the config and respawns each online participant
 * at their team's first spawn.
 */
package bond.thematic.duels.herofight.active;

import bond.thematic.duels.herofight.HerofightConfig;
import bond.thematic.duels.herofight.map.HerofightMap;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import net.minecraft.class_3218;

import xyz.nucleoid.plasmid.game.GameSpace;
import xyz.nucleoid.plasmid.util.PlayerRef;

public class HerofightRound {
  private HerofightGame game;
  private final HerofightStageManager stageManager;
  private final class_3218 world;
  private final GameSpace gameSpace;
  private final HerofightMap map;
  private final HerofightConfig config;
  private final Object2ObjectMap<PlayerRef, HerofightPlayer> participants;

  public HerofightRound(HerofightGame herofightGame) {
    game = herofightGame;
    stageManager = game.stageManager;
    world = game.world;
    gameSpace = game.gameSpace;
    map = game.map;
    config = game.config;
    participants = game.participants;
  }

  public void onOpen() {
    game.rounds.add(this);

    // Round 1 keeps the sides, round 2 flips them, round 3 keeps the flipped sides and round 4
    // flips them back.
    if (game.rounds.size() % 2 == 0) {
      stageManager.flipTeams();
    }

    stageManager.onOpen(world.method_8510(), config);

    // Respawn all players for the next round
    for (var entry : this.participants.entrySet()) {
      // Runs after the flip, so each player spawns for their new team.
      entry.getKey().ifOnline(this.world, p ->
        game.spawnParticipant(p, map.getFirstSpawn(entry.getValue().team))
      );
    }
  }

  public void onClose() {

  }
}
