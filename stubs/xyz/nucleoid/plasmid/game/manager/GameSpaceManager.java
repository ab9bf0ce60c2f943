// Stand-in for plasmid's GameSpaceManager: the open game spaces and which one a player is in.
package xyz.nucleoid.plasmid.game.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_1657;
import xyz.nucleoid.plasmid.game.GameSpace;

public final class GameSpaceManager {
    private static final GameSpaceManager INSTANCE = new GameSpaceManager();
    private final List<GameSpace> openGameSpaces = new ArrayList<>();

    private GameSpaceManager() {
    }

    public static GameSpaceManager get() {
        return INSTANCE;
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
