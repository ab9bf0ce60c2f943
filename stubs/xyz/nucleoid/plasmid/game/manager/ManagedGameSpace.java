// Stand-in for plasmid's ManagedGameSpace: a game space on the server's overworld; a player who leaves goes back to where they joined from, in the game mode they had.
package xyz.nucleoid.plasmid.game.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import xyz.nucleoid.plasmid.game.GameActivity;
import xyz.nucleoid.plasmid.game.GameCloseReason;
import xyz.nucleoid.plasmid.game.GameSpace;
import xyz.nucleoid.plasmid.game.event.GameActivityEvents;
import xyz.nucleoid.plasmid.game.event.GamePlayerEvents;
import xyz.nucleoid.plasmid.game.player.MutablePlayerSet;
import xyz.nucleoid.plasmid.game.player.PlayerSet;
import xyz.nucleoid.stimuli.event.StimulusEvent;

public final class ManagedGameSpace implements GameSpace {
    private final MinecraftServer server;
    private final MutablePlayerSet players = new MutablePlayerSet();
    private final Map<UUID, class_243> returnPositions = new HashMap<>();
    private final Map<UUID, class_1934> returnGameModes = new HashMap<>();
    private GameActivity activity;
    private boolean closed;

    public ManagedGameSpace(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public PlayerSet getPlayers() {
        return this.players;
    }

    @Override
    public MinecraftServer getServer() {
        return this.server;
    }

    /**
     * The previous activity gets no disable or destroy event here. Plasmid ends the old activity
     * before enabling the next.
     */
    @Override
    public void setActivity(Consumer<GameActivity> builder) {
        GameActivity next = new GameActivity(this);
        builder.accept(next);
        this.activity = next;
        listeners(GameActivityEvents.ENABLE).forEach(GameActivityEvents.Enable::onEnable);
    }

    public <T> List<T> listeners(StimulusEvent<T> event) {
        return this.activity == null ? List.of() : this.activity.getListeners(event);
    }

    public boolean addPlayer(class_3222 player) {
        if (this.closed || GameSpaceManager.get().inGame(player) || !this.players.add(player))
            return false;
        this.returnPositions.put(player.method_5667(), player.method_19538());
        this.returnGameModes.put(player.method_5667(), player.field_13974.method_14257());
        listeners(GamePlayerEvents.ADD).forEach(listener -> listener.onAddPlayer(player));
        return true;
    }

    /**
     * Only the game mode and overworld position are restored. Plasmid restores a snapshot of the
     * player, including the dimension they left.
     */
    public boolean removePlayer(class_3222 player) {
        if (!this.players.remove(player))
            return false;
        listeners(GamePlayerEvents.REMOVE).forEach(listener -> listener.onRemovePlayer(player));
        class_1934 gameMode = this.returnGameModes.remove(player.method_5667());
        if (gameMode != null)
            player.method_7336(gameMode);
        class_243 pos = this.returnPositions.remove(player.method_5667());
        if (pos != null)
            player.method_14251(this.server.method_30002(), pos.field_1352, pos.field_1351, pos.field_1350, player.method_36454(), player.method_36455());
        return true;
    }

    void tick() {
        listeners(GameActivityEvents.TICK).forEach(GameActivityEvents.Tick::onTick);
    }

    @Override
    public void close(GameCloseReason reason) {
        if (this.closed)
            return;
        this.closed = true;
        for (class_3222 player : this.players)
            removePlayer(player);
        listeners(GameActivityEvents.DESTROY).forEach(listener -> listener.onDestroy(reason));
        GameSpaceManager.get().removeGameSpace(this);
    }
}
