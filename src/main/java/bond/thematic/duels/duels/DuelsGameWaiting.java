/*
 * Runs the lobby stage of a herofight game space in the server's overworld. Each joining player is
 * backed up, given the duels inventory and sent to the waiting spawn. Once the player count
 * reaches the configured minimum, a fight vote starts, and late joiners are added to it. When the
 * vote time passes, tick hands teams and kits to HerofightGame.open. The space closes instead if
 * too few players remain or everyone has left. startQuickplay opens a new space and pushes a list
 * of players into it.
 */
package bond.thematic.duels.duels;

import bond.thematic.duels.data.PlayerComponents;
import bond.thematic.duels.data.PlayerDataManager;
import bond.thematic.duels.herofight.FightKitManager;
import bond.thematic.duels.herofight.FightSelectionGui;
import bond.thematic.duels.herofight.FightSet;
import bond.thematic.duels.herofight.HerofightConfig;
import bond.thematic.duels.herofight.active.HerofightGame;
import bond.thematic.duels.herofight.active.HerofightKit;
import bond.thematic.duels.herofight.active.HerofightTeams;
import bond.thematic.duels.herofight.map.HerofightMap;
import bond.thematic.duels.queue.QueueSidebar;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import xyz.nucleoid.plasmid.game.GameCloseReason;
import xyz.nucleoid.plasmid.game.GameOpenContext;
import xyz.nucleoid.plasmid.game.GameOpenProcedure;
import xyz.nucleoid.plasmid.game.GameSpace;
import xyz.nucleoid.plasmid.game.common.GlobalWidgets;
import xyz.nucleoid.plasmid.game.common.team.GameTeamKey;
import xyz.nucleoid.plasmid.game.config.GameConfig;
import xyz.nucleoid.plasmid.game.config.GameConfigs;
import xyz.nucleoid.plasmid.game.event.GameActivityEvents;
import xyz.nucleoid.plasmid.game.event.GamePlayerEvents;
import xyz.nucleoid.plasmid.game.manager.GameSpaceManager;
import xyz.nucleoid.plasmid.game.player.GamePlayerJoiner;
import xyz.nucleoid.stimuli.event.player.PlayerDeathEvent;

public class DuelsGameWaiting {
    public static final class_2960 QUICKPLAY_GAME = class_2960.method_43902("thematic", "herofight");
    /**
     * 15 seconds at 20 ticks a second, 300 ticks.
     */
    private static final long VOTE_TICKS = 15 * 20L;

    private final GameSpace gameSpace;
    private final class_3218 world;
    private final HerofightMap map;
    private final HerofightConfig config;
    /**
     * Generated once per lobby, so every voter, late joiners included, sees the same list, and the
     * winning index refers into it.
     */
    private final List<FightSet> fightOptions;
    /**
     * -1 means no vote has started; otherwise this is the world time at which voting ends.
     */
    private long voteEnd = -1;
    /**
     * Set on the first join so the empty-lobby close in tick cannot fire before anyone has
     * arrived.
     */
    private boolean joined;

    private DuelsGameWaiting(GameSpace gameSpace, class_3218 world, HerofightMap map, HerofightConfig config) {
        this.gameSpace = gameSpace;
        this.world = world;
        this.map = map;
        this.config = config;
        this.fightOptions = FightKitManager.generateFightOptions(config);
    }

    public static GameOpenProcedure open(GameOpenContext<HerofightConfig> context) {
        HerofightConfig config = context.config();
        HerofightMap map = HerofightMap.load(context.server(), config.map());
        class_3218 world = context.server().method_30002();

        return context.open(activity -> {
            DuelsGameWaiting waiting = new DuelsGameWaiting(activity.getGameSpace(), world, map, config);
            QueueSidebar.initializeGlobal(GlobalWidgets.addTo(activity));

            activity.listen(GamePlayerEvents.ADD, waiting::addPlayer);
            activity.listen(GamePlayerEvents.REMOVE, waiting::removePlayer);
            activity.listen(GameActivityEvents.TICK, waiting::tick);
            activity.listen(PlayerDeathEvent.EVENT, waiting::onPlayerDeath);
        });
    }

    /**
     * Opens a fresh game space from the config stored under QUICKPLAY_GAME and tries to join each
     * listed player. An empty list does nothing.
     */
    public static void startQuickplay(List<class_3222> players) {
        if (players.isEmpty()) return;
        MinecraftServer server = players.get(0).method_5682();

        GameConfig<?> gameConfig = GameConfigs.get(QUICKPLAY_GAME);
        if (gameConfig == null) {
            notify(players, "No duels game is configured (" + QUICKPLAY_GAME + ")");
            return;
        }

        // The callback runs with the server as executor, so joins and messages happen on the
        // server thread. One player's failed join does not stop the others.
        GameSpaceManager.get().open(gameConfig).handleAsync((gameSpace, error) -> {
            if (error != null) {
                Thematic.LOGGER.error("Failed to open duels game", error);
                notify(players, "Failed to start the duel: " + error.getMessage());
                return null;
            }
            for (class_3222 player : players) {
                if (!GamePlayerJoiner.tryJoin(player, gameSpace)) {
                    player.method_7353(class_2561.method_43470("Could not join the duel").method_27692(class_124.field_1061), false);
                }
            }
            return null;
        }, server);
    }

    private static void notify(List<class_3222> players, String message) {
        for (class_3222 player : players) {
            player.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1061), false);
        }
    }

    private void addPlayer(class_3222 player) {
        this.joined = true;
        // A regular backup is taken only when the secure one reports failure. Either way, the
        // backup is written to file before the inventory is replaced.
        if (!PlayerDataManager.createSecureBackup(player)) {
            PlayerDataManager.backupPlayerData(player);
        }
        PlayerDataManager.saveBackupToFile(player);
        PlayerDataManager.prepareDuelsInventory(player);
        player.method_7336(class_1934.field_9216);
        this.map.getWaitingSpawn().teleport(player, this.world);

        // If a vote is already running, the late joiner's previous vote is cleared and the
        // selection GUI opens with the same options.
        if (this.voteEnd >= 0) {
            PlayerComponents.FIGHT_SELECTION.get(player).resetVote();
            FightSelectionGui.openFightSelectionGui(player, this.fightOptions);
        } else if (this.gameSpace.getPlayers().size() >= this.config.players().minPlayers()) {
            this.voteEnd = this.world.method_8510() + VOTE_TICKS;
            FightKitManager.startFightVoting(this.players(), this.fightOptions);
        }
    }

    private void removePlayer(class_3222 player) {
        PlayerDataManager.restorePlayerData(player);
    }

    private void tick() {
        // Closing an emptied lobby takes precedence over starting the game.
        if (this.joined && this.gameSpace.getPlayers().isEmpty()) {
            this.gameSpace.close(GameCloseReason.CANCELED);
        } else if (this.voteEnd >= 0 && this.world.method_8510() >= this.voteEnd) {
            this.startGame();
        }
    }

    private void startGame() {
        List<class_3222> players = this.players();
        // Counted again because players may leave during the vote.
        if (players.size() < this.config.players().minPlayers()) {
            notify(players, "Not enough players to start the duel");
            this.gameSpace.close(GameCloseReason.CANCELED);
            return;
        }

        Map<class_3222, GameTeamKey> teams = HerofightTeams.allocate(players);
        // With no fight options, nobody gets a kit and the vote count is skipped.
        Map<class_3222, HerofightKit> kits = Map.of();
        if (!this.fightOptions.isEmpty()) {
            int winningIndex = FightKitManager.determineWinningFight(players, this.fightOptions);
            FightSet winningFight = this.fightOptions.get(winningIndex);
            FightKitManager.announceFightResult(players, winningFight, this.fightOptions, winningIndex);
            kits = FightKitManager.assignKits(players, winningFight, teams);
        }

        HerofightGame.open(this.gameSpace, this.world, this.map, this.config, teams, kits);
    }

    /**
     * A lobby death is undone: the player gets full health and returns to the waiting spawn, and
     * field_5814 is returned to the event.
     */
    private class_1269 onPlayerDeath(class_3222 player, class_1282 source) {
        player.method_6033(player.method_6063());
        this.map.getWaitingSpawn().teleport(player, this.world);
        return class_1269.field_5814;
    }

    /**
     * Copies the game space's players into a new list that callers can index.
     */
    private List<class_3222> players() {
        List<class_3222> players = new ArrayList<>();
        this.gameSpace.getPlayers().forEach(players::add);
        return players;
    }
}
