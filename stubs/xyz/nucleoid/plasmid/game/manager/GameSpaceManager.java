// Stand-in for plasmid's GameSpaceManager: the open game spaces and which one a player is in.
package xyz.nucleoid.plasmid.game.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import xyz.nucleoid.plasmid.game.GameCloseReason;
import xyz.nucleoid.plasmid.game.GameSpace;
import xyz.nucleoid.plasmid.game.config.GameConfig;
import xyz.nucleoid.stimuli.event.player.PlayerDamageEvent;
import xyz.nucleoid.stimuli.event.player.PlayerDeathEvent;

public final class GameSpaceManager {
    private static final GameSpaceManager INSTANCE = new GameSpaceManager();
    private final List<GameSpace> openGameSpaces = new ArrayList<>();
    private MinecraftServer server;

    private GameSpaceManager() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> this.server = server);
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            for (GameSpace gameSpace : getOpenGameSpaces())
                gameSpace.close(GameCloseReason.CANCELED);
            this.server = null;
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (GameSpace gameSpace : getOpenGameSpaces()) {
                if (gameSpace instanceof ManagedGameSpace managed)
                    managed.tick();
            }
        });
        // Only damage and death are forwarded to game listeners here. A listener returning FAIL
        // cancels at once, and later listeners are skipped.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player && byPlayer(player) instanceof ManagedGameSpace managed) {
                for (PlayerDamageEvent listener : managed.listeners(PlayerDamageEvent.EVENT)) {
                    if (listener.onDamage(player, source, amount) == class_1269.field_5814)
                        return false;
                }
            }
            return true;
        });
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player && byPlayer(player) instanceof ManagedGameSpace managed) {
                for (PlayerDeathEvent listener : managed.listeners(PlayerDeathEvent.EVENT)) {
                    if (listener.onDeath(player, source) == class_1269.field_5814)
                        return false;
                }
            }
            return true;
        });
    }

    public static GameSpaceManager get() {
        return INSTANCE;
    }

    /**
     * The config's open procedure is set up on the calling thread, and the future is already
     * complete, with the space on the overworld. Plasmid opens game spaces asynchronously in a
     * world built for the game.
     */
    public CompletableFuture<GameSpace> open(GameConfig<?> config) {
        if (this.server == null)
            return CompletableFuture.failedFuture(new IllegalStateException("No server is running"));
        try {
            ManagedGameSpace gameSpace = new ManagedGameSpace(this.server);
            gameSpace.setActivity(config.openProcedure(this.server).setup());
            addGameSpace(gameSpace);
            return CompletableFuture.completedFuture(gameSpace);
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    public synchronized void addGameSpace(GameSpace gameSpace) {
        if (!this.openGameSpaces.contains(gameSpace))
            this.openGameSpaces.add(gameSpace);
    }

    public synchronized void removeGameSpace(GameSpace gameSpace) {
        this.openGameSpaces.remove(gameSpace);
    }

    public synchronized Collection<GameSpace> getOpenGameSpaces() {
        return Collections.unmodifiableList(new ArrayList<>(this.openGameSpaces));
    }

    public synchronized GameSpace byPlayer(class_1657 player) {
        for (GameSpace gameSpace : this.openGameSpaces) {
            if (gameSpace.getPlayers().contains(player.method_5667()))
                return gameSpace;
        }
        return null;
    }

    public boolean inGame(class_1657 player) {
        return byPlayer(player) != null;
    }
}
