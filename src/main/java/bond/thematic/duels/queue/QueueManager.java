/*
 * Owns every game queue and the UUID-to-queue-type index that keeps each player in at most one
 * queue. Queues are built from QUEUE_CONFIGS at initialize and again, if missing, when the server
 * starts, which also captures the server needed to resolve UUIDs to online players. joinQueue and
 * leaveQueue update both the GameQueue and playerQueueMap, and each GameQueue change calls
 * notifyQueueUpdate, which refreshes QueueSidebar and hands a startable queue's players to
 * DuelsGameWaiting. A repeating timer task prunes offline players and broadcasts a summary of
 * non-empty queues, and getQueueDisplayInfo supplies the sidebar's lines.
 */
package bond.thematic.duels.queue;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.duels.duels.DuelsGameWaiting;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class QueueManager {
    
    /**
     * Keyed by lower-case game type; joinQueue lower-cases its argument before the lookup.
     */
    private static final Map<String, GameQueue> queues = new ConcurrentHashMap<>();
    /**
     * Index from player UUID to the queue type they wait in; isPlayerQueued reads only this map,
     * not the GameQueue sets.
     */
    private static final Map<UUID, String> playerQueueMap = new ConcurrentHashMap<>();
    /**
     * Null until SERVER_STARTED fires; while null, getPlayerById returns null, so no queued UUID
     * resolves to a player.
     */
    private static MinecraftServer server;
    
    // Queue configurations
    private static final Map<String, QueueConfig> QUEUE_CONFIGS = Map.of(
        "duels", new QueueConfig("duels", 2, 4),
        "quickplay", new QueueConfig("quickplay", 2, Integer.MAX_VALUE)
    );
    
    public static void initialize() {
        // Initialize all queue types from config
        for (QueueConfig config : QUEUE_CONFIGS.values()) {
            // Created here so joinQueue finds queues even before SERVER_STARTED; onServerStart
            // only refills types that a stop has cleared.
            queues.put(config.gameType, new GameQueue(config.gameType, config.minPlayers, config.maxPlayers));
        }
        
        // Register server lifecycle events
        ServerLifecycleEvents.SERVER_STARTED.register(QueueManager::onServerStart);
        ServerLifecycleEvents.SERVER_STOPPING.register(QueueManager::onServerStop);
        
        // Periodic cleanup and announcements
        startQueueProcessor();
    }
    
    private static void onServerStart(MinecraftServer minecraftServer) {
        server = minecraftServer;
        for (QueueConfig config : QUEUE_CONFIGS.values()) {
            // putIfAbsent keeps queues made by initialize and recreates those removed by
            // onServerStop.
            queues.putIfAbsent(config.gameType, new GameQueue(config.gameType, config.minPlayers, config.maxPlayers));
        }
        // Constructing QueueSidebar stores it as the static instance that forceUpdate refreshes;
        // it has no widget until initialize(SidebarWidget) runs, so updates do nothing before
        // then.
        new QueueSidebar();
    }
    
    private static void onServerStop(MinecraftServer minecraftServer) {
        queues.clear();
        // Both maps are cleared together so the index never names a removed queue; the server
        // field keeps its last value.
        playerQueueMap.clear();
    }
    
    /**
     * Join a player to a specific game queue
     */
    public static boolean joinQueue(class_3222 player, String gameType) {
        GameQueue queue = queues.get(gameType.toLowerCase());
        if (queue == null) {
            player.method_7353(class_2561.method_43470("Unknown game type: " + gameType)
                    .method_27692(class_124.field_1061), false);
            return false;
        }

        // Check if player is already in any queue
        if (isPlayerQueued(player)) {
            // Checked against playerQueueMap, so a player waiting in any queue is refused, and the
            // detail shown afterwards is that of the requested queue.
            player.method_7353(class_2561.method_43470("You are already in a queue! Use /queue leave to leave your current queue.")
                    .method_27692(class_124.field_1061), false);
            player.method_7353(queue.getDetailedInfo(), false);
            return false;
        }
        
        // Check if queue is full
        if (queue.isFull()) {
            // Reached only for bounded queues such as duels; quickplay's Integer.MAX_VALUE maximum
            // is never hit.
            player.method_7353(class_2561.method_43470("Queue is full! (" + queue.getPlayerCount() + "/" + queue.getMaxPlayers() + ")")
                    .method_27692(class_124.field_1061), false);
            return false;
        }
        
        // Add to queue
        if (queue.addPlayer(player)) {
            // Adding may already have started a game and taken the player out of the queue
            if (queue.isPlayerQueued(player)) {
                // Example: with one player waiting for duels (min 2), the second join starts a
                // game inside addPlayer, empties the queue and clears both UUIDs from
                // playerQueueMap, so no entry is written and the joiner sees Joined with 0/4
                // players.
                playerQueueMap.put(player.method_5667(), gameType.toLowerCase());
            }
            player.method_7353(class_2561.method_43470("Joined ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(gameType.toUpperCase())
                            .method_27692(class_124.field_1076))
                    .method_10852(class_2561.method_43470(" queue! (" + queue.getPlayerCount() + "/" + queue.getMaxPlayers() + " players)")
                            .method_27692(class_124.field_1080)), false);
            
            // Show detailed queue info
            player.method_7353(queue.getDetailedInfo(), false);
            return true;
        }
        
        return false;
    }
    
    /**
     * Remove a player from their current queue
     */
    public static boolean leaveQueue(class_3222 player) {
        String queueType = playerQueueMap.get(player.method_5667());
        if (queueType == null) {
            player.method_7353(class_2561.method_43470("You are not in any queue!")
                    .method_27692(class_124.field_1061), false);
            return false;
        }
        
        // If the queue is gone or its set no longer holds the player, false is returned without a
        // message and the index entry stays.
        GameQueue queue = queues.get(queueType);
        if (queue != null && queue.removePlayer(player)) {
            playerQueueMap.remove(player.method_5667());
            player.method_7353(class_2561.method_43470("Left ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(queueType.toUpperCase())
                            .method_27692(class_124.field_1076))
                    .method_10852(class_2561.method_43470(" queue!")
                            .method_27692(class_124.field_1080)), false);
            return true;
        }
        
        return false;
    }
    
    /**
     * Check if a player is in any queue
     */
    public static boolean isPlayerQueued(class_3222 player) {
        return playerQueueMap.containsKey(player.method_5667());
    }
    
    /**
     * Get the queue type a player is in
     */
    public static String getPlayerQueue(class_3222 player) {
        return playerQueueMap.get(player.method_5667());
    }
    
    /**
     * Show queue status for all games
     */
    public static void showQueueStatus(class_3222 player) {
        player.method_7353(class_2561.method_43470("=== QUEUE STATUS ===")
                .method_27695(class_124.field_1076, class_124.field_1067), false);
        
        for (GameQueue queue : queues.values()) {
            player.method_7353(queue.getStatusText(), false);
        }
        
        String playerQueue = getPlayerQueue(player);
        if (playerQueue != null) {
            player.method_7353(class_2561.method_43470("You are currently in: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(playerQueue.toUpperCase())
                            .method_27692(class_124.field_1076)), false);
        } else {
            player.method_7353(class_2561.method_43470("You are not in any queue.")
                    .method_27692(class_124.field_1080), false);
        }
        
        player.method_7353(class_2561.method_43470("Use /queue join <game> to join a queue!")
                .method_27692(class_124.field_1076), false);
    }
    
    /**
     * Get player by UUID
     */
    public static class_3222 getPlayerById(UUID playerId) {
        // Looks the UUID up in the server's player list; null both before the server starts and
        // when the player is offline.
        return server != null ? server.method_3760().method_14602(playerId) : null;
    }
    
    /**
     * Called when a queue is updated - triggers immediate sidebar update and checks for game start
     */
    public static void notifyQueueUpdate(GameQueue queue) {
        // The sidebar is refreshed before any start attempt; starting calls getPlayersForGame,
        // which notifies again, so a started game refreshes it a second time.
        QueueSidebar.forceUpdate();
        
        // Check if game can start
        if (queue.canStartGame()) {
            attemptGameStart(queue);
        }
    }
    
    /**
     * Attempt to start a game for the specified queue
     */
    private static void attemptGameStart(GameQueue queue) {
        List<class_3222> players = queue.getPlayersForGame();
        // Only online players were taken, so this compares that count with minPlayers rather than
        // the queue size seen earlier.
        if (players.size() >= queue.getMinPlayers()) {
            // Remove players from queue tracking and notify them
            for (class_3222 player : players) {
                // Clearing the index here lets the started players join a queue again right away.
                playerQueueMap.remove(player.method_5667());
                player.method_7353(class_2561.method_43470("Starting ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(queue.getGameType().toUpperCase())
                                .method_27692(class_124.field_1076))
                        .method_10852(class_2561.method_43470(" game!")
                                .method_27692(class_124.field_1080)), true);
            }

            // Dispatches on the queue's type string; the duels and quickplay branches both end in
            // DuelsGameWaiting.startQuickplay, and quickplay also tells players which game it
            // chose.
            switch (queue.getGameType()) {
                case "duels":
                    DuelsGameWaiting.startQuickplay(players);
                    break;
                case "quickplay":
                    startQuickplayGame(players);
                    break;
                default:
                    // Unknown game type: put the players back into the queue
                    for (class_3222 player : players) {
                        // Each player goes back into the set and the index under the same type.
                        queue.addPlayer(player);
                        playerQueueMap.put(player.method_5667(), queue.getGameType());
                    }
                    break;
            }
        }
    }

    /**
     * Start a quickplay game - always matches to Duels
     */
    private static void startQuickplayGame(List<class_3222> players) {
        // Quickplay has a single target game, so the type named in the message is fixed.
        String gameType = "duels";
        DuelsGameWaiting.startQuickplay(players);
        
        // Notify players about the selected game
        for (class_3222 player : players) {
            player.method_7353(class_2561.method_43470("Quickplay matched you to ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(gameType.toUpperCase())
                            .method_27692(class_124.field_1076))
                    .method_10852(class_2561.method_43470("!")
                            .method_27692(class_124.field_1080)), true);
        }
    }


    
    /**
     * Clean up disconnected players from all queues
     */
    public static void cleanup() {
        // Clean up playerQueueMap
        Set<UUID> disconnectedPlayers = new HashSet<>();
        
        // Offline UUIDs are gathered first and removed in a second pass, so the key set is not
        // changed while it is being walked.
        for (UUID playerId : playerQueueMap.keySet()) {
            if (getPlayerById(playerId) == null) {
                disconnectedPlayers.add(playerId);
            }
        }
        
        for (UUID playerId : disconnectedPlayers) {
            playerQueueMap.remove(playerId);
        }
        
        // Clean up individual queues
        for (GameQueue queue : queues.values()) {
            // Each GameQueue prunes its own set separately, since the index and the sets are kept
            // apart.
            queue.cleanupDisconnectedPlayers();
        }
    }

    /**
     * Simple queue processor - only handles announcements and cleanup
     */
    private static void startQueueProcessor() {
        // Clean up and announce queue status periodically
        ServerTimer.INSTANCE.scheduleRepeating("QueueProcessor", 2400L, server -> {
            // Clean up disconnected players
            cleanup();
            
            // Simple queue announcements
            announceQueueStatus();
        });
    }

    /**
     * Announce when players are in queues
     */
    private static void announceQueueStatus() {
        // Returns early before the server starts, since the broadcast needs the server's player
        // list.
        if (server == null) return;

        List<String> activeQueues = new ArrayList<>();
        int totalPlayers = 0;

        for (GameQueue queue : queues.values()) {
            if (queue.getPlayerCount() > 0) {
                // Example: with two waiting for duels and none for quickplay, the list holds only
                // DUELS (2) and totalPlayers is 2; entry order follows the map's iteration.
                activeQueues.add(queue.getGameType().toUpperCase() + " (" + queue.getPlayerCount() + ")");
                totalPlayers += queue.getPlayerCount();
            }
        }

        // No message is sent when every queue is empty.
        if (totalPlayers > 0) {
            class_2561 announcement = class_2561.method_43470("Players are queued for: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(String.join(", ", activeQueues))
                            .method_27692(class_124.field_1076))
                    .method_10852(class_2561.method_43470("! Use ")
                            .method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470("/queue join <game>")
                            .method_27692(class_124.field_1076))
                    .method_10852(class_2561.method_43470(" or ")
                            .method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470("/quickplay")
                            .method_27692(class_124.field_1076))
                    .method_10852(class_2561.method_43470(" to join them!")
                            .method_27692(class_124.field_1080));

            server.method_3760().method_43514(announcement, false);
        }
    }

    /**
     * Get all queue display lines for the lobby sidebar
     */
    public static List<class_2561> getQueueDisplayInfo() {
        // Built fresh on each call from the live queues, so QueueSidebar.update shows current
        // counts; the order is header, spacer, one status line per queue, spacer, join hint.
        List<class_2561> info = new ArrayList<>();
        
        info.add(class_2561.method_43470("QUICKPLAY QUEUES")
                .method_27695(class_124.field_1076, class_124.field_1067));
        
        info.add(class_2561.method_43470(""));
        
        // Show queue status for each game type
        for (GameQueue queue : queues.values()) {
            info.add(queue.getStatusText());
        }
        
        info.add(class_2561.method_43470(""));
        info.add(class_2561.method_43470("/queue join <game>")
                .method_27692(class_124.field_1080));
        
        return info;
    }
    
    /**
     * Fixed settings for one queue type; QUEUE_CONFIGS holds one per type, and both setup paths
     * turn each into a GameQueue.
     */
    private record QueueConfig(String gameType, int minPlayers, int maxPlayers) {}
}
