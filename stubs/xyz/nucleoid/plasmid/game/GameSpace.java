// Stand-in for plasmid's GameSpace: a running game with its players.
package xyz.nucleoid.plasmid.game;

import java.util.function.Consumer;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import xyz.nucleoid.plasmid.game.player.PlayerSet;

public interface GameSpace {
    PlayerSet getPlayers();

    MinecraftServer getServer();

    void setActivity(Consumer<GameActivity> builder);

    void close(GameCloseReason reason);

    default boolean containsPlayer(class_3222 player) {
        return getPlayers().contains(player);
    }
}
