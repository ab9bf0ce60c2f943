// Stand-in for plasmid's GameSpace: a running game with its players.
package xyz.nucleoid.plasmid.game;

import net.minecraft.class_3222;
import xyz.nucleoid.plasmid.game.player.PlayerSet;

public interface GameSpace {
    PlayerSet getPlayers();

    default boolean containsPlayer(class_3222 player) {
        return getPlayers().contains(player);
    }
}
