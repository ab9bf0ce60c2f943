/*
 * Runs the active herofight match after the lobby. The constructor turns the lobby's team map into
 * participant records keyed by PlayerRef, and its kit map into kits keyed by UUID. Each tick asks
 * the stage manager for a result, then updates the sidebar, ends a round and opens the next,
 * records final stats, or closes the space. Damage and death events track who hit whom and block
 * friendly fire where the team forbids it. A death becomes a switch to spectator. The
 * package-private fields are shared state, handed through this to the stage manager, the sidebar
 * and each round.
 */
package bond.thematic.duels.herofight.active;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.duels.data.GameStatsComponent;
import bond.thematic.duels.data.PlayerDataManager;
import bond.thematic.duels.data.ScoreboardComponents;
import bond.thematic.duels.herofight.HerofightConfig;
import bond.thematic.duels.herofight.map.HerofightMap;
import bond.thematic.duels.herofight.map.SiegeSpawn;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import xyz.nucleoid.plasmid.game.GameCloseReason;
import xyz.nucleoid.plasmid.game.GameSpace;
import xyz.nucleoid.plasmid.game.common.GlobalWidgets;
import xyz.nucleoid.plasmid.game.common.team.GameTeam;
import xyz.nucleoid.plasmid.game.common.team.GameTeamKey;
import xyz.nucleoid.plasmid.game.event.GameActivityEvents;
import xyz.nucleoid.plasmid.game.event.GamePlayerEvents;
import xyz.nucleoid.plasmid.util.PlayerRef;
import xyz.nucleoid.stimuli.event.player.PlayerDamageEvent;
import xyz.nucleoid.stimuli.event.player.PlayerDeathEvent;

public class HerofightGame {
    public static final String GAME_MODE = "herofight";

    final GameSpace gameSpace;
    final class_3218 world;
    final HerofightMap map;
    final HerofightConfig config;
    /**
     * Only players in the lobby's team map become participants; anyone joining later has no entry.
     */
    final Object2ObjectMap<PlayerRef, HerofightPlayer> participants = new Object2ObjectOpenHashMap<>();
    final List<HerofightRound> rounds = new ArrayList<>();
    final HerofightStageManager stageManager;
    /**
     * Round win counters, raised in tick on the matching round result.
     */
    int attackerWins = 0;
    int defenderWins = 0;

    /**
     * Keyed by UUID, so spawnParticipant finds the kit for any player object with that UUID.
     */
    private final Map<UUID, HerofightKit> kits = new HashMap<>();
    private final HerofightSidebar sidebar;

    private HerofightGame(GameSpace gameSpace, class_3218 world, HerofightMap map, HerofightConfig config, GlobalWidgets widgets,
                          Map<class_3222, GameTeamKey> teams, Map<class_3222, HerofightKit> kits) {
        this.gameSpace = gameSpace;
        this.world = world;
        this.map = map;
        this.config = config;
        teams.forEach((player, key) -> this.participants.put(PlayerRef.of(player), new HerofightPlayer(HerofightTeams.byKey(key))));
        kits.forEach((player, kit) -> this.kits.put(player.method_5667(), kit));
        // Built after both maps are filled, since each receives this.
        this.stageManager = new HerofightStageManager(this);
        this.sidebar = new HerofightSidebar(this, widgets);
    }

    public static void open(GameSpace gameSpace, class_3218 world, HerofightMap map, HerofightConfig config,
                            Map<class_3222, GameTeamKey> teams, Map<class_3222, HerofightKit> kits) {
        // Listeners go on a new activity for the same game space; ENABLE starts the first round.
        gameSpace.setActivity(activity -> {
            GlobalWidgets widgets = GlobalWidgets.addTo(activity);
            HerofightGame game = new HerofightGame(gameSpace, world, map, config, widgets, teams, kits);

            activity.listen(GameActivityEvents.ENABLE, game::onOpen);
            activity.listen(GameActivityEvents.TICK, game::tick);
            activity.listen(GamePlayerEvents.ADD, game::addPlayer);
            activity.listen(GamePlayerEvents.REMOVE, game::removePlayer);
            activity.listen(PlayerDamageEvent.EVENT, game::onPlayerDamage);
            activity.listen(PlayerDeathEvent.EVENT, game::onPlayerDeath);
        });
    }

    private void onOpen() {
        this.startRound();
        this.sidebar.update(this.world.method_8510());
    }

    private void startRound() {
        // The latest round in rounds is closed before a new one opens.
        if (!this.rounds.isEmpty()) {
            this.rounds.get(this.rounds.size() - 1).onClose();
        }
        new HerofightRound(this).onOpen();
    }

    private void tick() {
        long time = this.world.method_8510();
        switch (this.stageManager.tick(time)) {
            // Only a continuing tick refreshes the sidebar; unlisted results do nothing.
            case CONTINUE_TICK -> this.sidebar.update(time);
            case ATTACKERS_WIN_ROUND -> {
                this.attackerWins++;
                this.endRound(HerofightTeams.ATTACKERS);
            }
            case DEFENDERS_WIN_ROUND -> {
                this.defenderWins++;
                this.endRound(HerofightTeams.DEFENDERS);
            }
            case ATTACKERS_WIN -> this.finish(HerofightTeams.ATTACKERS);
            case DEFENDERS_WIN -> this.finish(HerofightTeams.DEFENDERS);
            case GAME_CLOSED -> this.gameSpace.close(GameCloseReason.FINISHED);
            default -> {
            }
        }
    }

    private void endRound(GameTeam winner) {
        // The round number shown is rounds.size() here, read before startRound opens the next
        // round.
        this.broadcast(winner.config().name().method_27661().method_10852(class_2561.method_43470(" wins round " + this.rounds.size() + "!"))
                .method_27692(class_124.field_1065));
        this.startRound();
    }

    private void finish(GameTeam winner) {
        this.broadcast(winner.config().name().method_27661().method_10852(class_2561.method_43470(" wins the game!"))
                .method_27695(class_124.field_1065, class_124.field_1067));

        // Only current players with a participant record get a win or loss. The space is not
        // closed here.
        GameStatsComponent stats = this.stats();
        for (class_3222 player : this.gameSpace.getPlayers()) {
            HerofightPlayer participant = this.participant(player);
            if (participant == null) continue;
            if (participant.team == winner) {
                stats.recordWin(player, suitId(player), GAME_MODE);
            } else {
                stats.recordLoss(player, suitId(player), GAME_MODE);
            }
        }
        ScoreboardComponents.GAME_STATS.sync(this.gameSpace.getServer().method_3845());
    }

    private void addPlayer(class_3222 player) {
        // Non-participants join as spectators at the waiting spawn; a participant is left as is.
        if (this.participant(player) == null) {
            player.method_7336(class_1934.field_9219);
            this.map.getWaitingSpawn().teleport(player, this.world);
        }
    }

    private void removePlayer(class_3222 player) {
        // Dropping the record means a player who leaves and rejoins comes back as a spectator
        // through addPlayer.
        this.participants.remove(PlayerRef.of(player));
        PlayerDataManager.restorePlayerData(player);
    }

    public void spawnParticipant(class_3222 player, SiegeSpawn spawn) {
        // Resets the player for a new life: survival mode, no effects or fire, full health, food
        // level 20 and zero fall distance, so an earlier fall cannot hurt after the teleport.
        player.method_7336(class_1934.field_9215);
        player.method_6012();
        player.method_5646();
        player.method_6033(player.method_6063());
        player.method_7344().method_7580(20);
        player.field_6017 = 0.0F;

        HerofightKit kit = this.kits.get(player.method_5667());
        // With no kit, the player keeps the inventory they already have, as when there were no
        // fight options.
        if (kit != null) {
            kit.equipPlayer(player);
        }

        HerofightPlayer participant = this.participant(player);
        if (participant != null) {
            // Per-life attack tracking starts fresh at the spawn time.
            participant.timeOfSpawn = this.world.method_8510();
            participant.attackedThisLife = false;
            participant.lastTimeWasAttacked = null;
        }

        spawn.teleport(player, this.world);
    }

    private class_1269 onPlayerDamage(class_3222 player, class_1282 source, float amount) {
        HerofightPlayer participant = this.participant(player);
        // Only hits from another player are tracked; self-damage and non-player sources pass
        // through.
        if (participant != null && source.method_5529() instanceof class_3222 attacker && attacker != player) {
            HerofightPlayer attackerParticipant = this.participant(attacker);
            // Teammates cannot damage each other unless the team config allows friendly fire. A
            // blocked hit is not recorded as an attack.
            if (attackerParticipant != null && attackerParticipant.team == participant.team && !participant.team.config().friendlyFire()) {
                return class_1269.field_5814;
            }
            participant.lastTimeWasAttacked = AttackRecord.fromAttacker(attacker);
            participant.attackedThisLife = true;
        }
        return class_1269.field_5811;
    }

    private class_1269 onPlayerDeath(class_3222 player, class_1282 source) {
        HerofightPlayer participant = this.participant(player);
        // Health is restored and effects are cleared first, so the player never stays dead. A
        // non-participant just returns to the waiting spawn.
        player.method_6033(player.method_6063());
        player.method_6012();

        if (participant == null) {
            this.map.getWaitingSpawn().teleport(player, this.world);
            return class_1269.field_5814;
        }

        long time = this.world.method_8510();
        // The credited killer comes from participant.attacker at the current time, not from the
        // damage source argument.
        class_3222 attacker = participant.attacker(time, this.world);
        GameStatsComponent stats = this.stats();

        participant.deaths++;
        participant.timeOfDeath = time;
        stats.recordDeath(player, suitId(player), GAME_MODE);

        // A kill is written to stats even when the attacker has no participant record; only
        // participants get the kills counter.
        if (attacker != null && attacker != player) {
            HerofightPlayer attackerParticipant = this.participant(attacker);
            if (attackerParticipant != null) {
                attackerParticipant.kills++;
            }
            stats.recordKill(attacker, suitId(attacker), GAME_MODE);
            this.broadcast(class_2561.method_43470(player.method_5477().getString() + " was eliminated by " + attacker.method_5477().getString())
                    .method_27692(class_124.field_1080));
        } else {
            this.broadcast(class_2561.method_43470(player.method_5477().getString() + " was eliminated").method_27692(class_124.field_1080));
        }

        // The eliminated participant stays a spectator until spawnParticipant puts them back in
        // survival.
        player.method_7336(class_1934.field_9219);
        return class_1269.field_5814;
    }

    @Nullable
    public HerofightPlayer participant(class_3222 player) {
        return this.participants.get(PlayerRef.of(player));
    }

    private GameStatsComponent stats() {
        return ScoreboardComponents.GAME_STATS.get(this.gameSpace.getServer().method_3845());
    }

    private static String suitId(class_3222 player) {
        ThematicArmor armor = ThematicHelper.getArmor(player);
        // Players with no armor are recorded under the suit id none.
        return armor != null ? armor.getArmorId() : "none";
    }

    private void broadcast(class_2561 message) {
        // Sends to every player in the space, spectators included.
        for (class_3222 player : this.gameSpace.getPlayers()) {
            player.method_7353(message, false);
        }
    }
}
