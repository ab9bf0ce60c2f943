// Stand-in for plasmid's GamePlayerJoiner: puts a player into a game space.
package xyz.nucleoid.plasmid.game.player;

import net.minecraft.class_3222;
import xyz.nucleoid.plasmid.game.GameSpace;
import xyz.nucleoid.plasmid.game.manager.ManagedGameSpace;

public final class GamePlayerJoiner {
    private GamePlayerJoiner() {
    }

    public static boolean tryJoin(class_3222 player, GameSpace gameSpace) {
        return gameSpace instanceof ManagedGameSpace managed && managed.addPlayer(player);
    }
}
