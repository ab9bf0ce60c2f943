// Stand-in for plasmid's PlayerSet: the players in a game space.
package xyz.nucleoid.plasmid.game.player;

import java.util.UUID;
import net.minecraft.class_3222;

public interface PlayerSet extends Iterable<class_3222> {
    boolean contains(UUID id);

    class_3222 getEntity(UUID id);

    int size();

    default boolean contains(class_3222 player) {
        return contains(player.method_5667());
    }

    default boolean isEmpty() {
        return size() <= 0;
    }
}
