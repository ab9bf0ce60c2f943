/*
 * Holds one game type's waiting list: a concurrent set of player UUIDs plus join timestamps,
 * bounded by a minimum needed to start and a maximum taken per game. Every successful add, remove
 * or batch take calls QueueManager.notifyQueueUpdate, which refreshes the sidebar. Once
 * canStartGame holds, that call pulls players out again through getPlayersForGame, so a player can
 * leave the set during their own addPlayer call. UUIDs become player objects only through
 * QueueManager.getPlayerById, so offline players stay as bare UUIDs until
 * cleanupDisconnectedPlayers drops them.
 */
package bond.thematic.duels.queue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class GameQueue {
    
    private final String gameType;
    private final int minPlayers;
    private final int maxPlayers;
    /**
     * Concurrent key set: adds and membership tests are atomic, and its iteration order is not
     * join order, so getPlayersForGame does not pick the longest-waiting players first.
     */
    private final Set<UUID> queuedPlayers = ConcurrentHashMap.newKeySet();
    /**
     * Join time in epoch milliseconds per queued UUID, written on add and erased on remove or when
     * the player is taken for a game.
     */
    private final Map<UUID, Long> joinTimes = new ConcurrentHashMap<>();
    
    public GameQueue(String gameType, int minPlayers, int maxPlayers) {
        this.gameType = gameType;
        this.minPlayers = minPlayers;
        this.maxPlayers = maxPlayers;
    }
    
    public boolean addPlayer(class_3222 player) {
        UUID playerId = player.method_5667();
        // Set.add returns false for a UUID already present, so a duplicate join leaves the
        // timestamp untouched and sends no update.
        if (queuedPlayers.add(playerId)) {
            joinTimes.put(playerId, System.currentTimeMillis());
            broadcastQueueUpdate();
            return true;
        }
        return false;
    }
    
    public boolean removePlayer(class_3222 player) {
        UUID playerId = player.method_5667();
        if (queuedPlayers.remove(playerId)) {
            joinTimes.remove(playerId);
            broadcastQueueUpdate();
            return true;
        }
        return false;
    }
    
    public boolean isPlayerQueued(class_3222 player) {
        return queuedPlayers.contains(player.method_5667());
    }
    
    public int getPlayerCount() {
        return queuedPlayers.size();
    }
    
    public String getGameType() {
        return gameType;
    }
    
    public int getMinPlayers() {
        return minPlayers;
    }
    
    public int getMaxPlayers() {
        return maxPlayers;
    }
    
    public boolean canStartGame() {
        return queuedPlayers.size() >= minPlayers;
    }
    
    public boolean isFull() {
        return queuedPlayers.size() >= maxPlayers;
    }
    
    public List<class_3222> getPlayersForGame() {
        List<class_3222> players = new ArrayList<>();
        Iterator<UUID> iterator = queuedPlayers.iterator();
        int count = 0;
        
        // Takes at most maxPlayers players; UUIDs with no online player are skipped, stay in the
        // set and do not count toward the limit. Example: duels (max 4) with five online queued
        // players yields four and leaves one queued.
        while (iterator.hasNext() && count < maxPlayers) {
            UUID playerId = iterator.next();
            class_3222 player = QueueManager.getPlayerById(playerId);
            if (player != null) {
                players.add(player);
                iterator.remove();
                joinTimes.remove(playerId);
                count++;
            }
        }
        
        // Fires even when no one was taken; if enough players remain, another game can start
        // before this method returns.
        broadcastQueueUpdate();
        return players;
    }
    
    public class_2561 getStatusText() {
        class_124 color;
        if (canStartGame()) {
            color = class_124.field_1076;
        } else if (getPlayerCount() > 0) {
            color = class_124.field_1076;
        } else {
            color = class_124.field_1063;
        }
        
        // Integer.MAX_VALUE marks an unbounded queue and is shown as an infinity sign, so
        // quickplay with 3 players reads 3/∞ players.
        String maxDisplay = maxPlayers == Integer.MAX_VALUE ? "\u221e" : String.valueOf(maxPlayers);
        
        return class_2561.method_43470(gameType.toUpperCase() + ": ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(getPlayerCount() + "/" + maxDisplay + " players")
                        .method_27692(color));
    }
    
    public class_2561 getDetailedInfo() {
        String maxDisplay = maxPlayers == Integer.MAX_VALUE ? "\u221e" : String.valueOf(maxPlayers);
        
        class_5250 info = class_2561.method_43470("Queue: " + gameType.toUpperCase())
                .method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470("\nPlayers: " + getPlayerCount() + "/" + maxDisplay)
                        .method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("\nMin to start: " + minPlayers)
                        .method_27692(class_124.field_1063));
        
        if (canStartGame()) {
            info.method_10852(class_2561.method_43470("\n\u2713 Ready to start!")
                    .method_27692(class_124.field_1076));
        } else {
            // Always positive here because canStartGame failed: with min 2 and one player the text
            // reads Need 1 more players.
            int needed = minPlayers - getPlayerCount();
            info.method_10852(class_2561.method_43470("\nNeed " + needed + " more players")
                    .method_27692(class_124.field_1080));
        }
        
        return info;
    }
    
    private void broadcastQueueUpdate() {
        QueueManager.notifyQueueUpdate(this);
    }
    
    public void cleanupDisconnectedPlayers() {
        // Removes UUIDs whose player is not online; no queue update is broadcast from here.
        queuedPlayers.removeIf(playerId -> QueueManager.getPlayerById(playerId) == null);
    }
}
