// Stand-in for plasmid's MutablePlayerSet: a player set that players are added to and removed from.
package xyz.nucleoid.plasmid.game.player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_3222;

public class MutablePlayerSet implements PlayerSet {
    private final Map<UUID, class_3222> players = new LinkedHashMap<>();

    public boolean add(class_3222 player) {
        return this.players.put(player.method_5667(), player) == null;
    }

    public boolean remove(class_3222 player) {
        return this.players.remove(player.method_5667()) != null;
    }

    public void clear() {
        this.players.clear();
    }

    @Override
    public boolean contains(UUID id) {
        return this.players.containsKey(id);
    }

    @Override
    public class_3222 getEntity(UUID id) {
        return this.players.get(id);
    }

    @Override
    public int size() {
        return this.players.size();
    }

    @Override
    public Iterator<class_3222> iterator() {
        return new ArrayList<>(this.players.values()).iterator();
    }
}
