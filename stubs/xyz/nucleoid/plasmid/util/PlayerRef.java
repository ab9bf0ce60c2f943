// Stand-in for plasmid's PlayerRef: a player remembered by UUID, looked up again in a world.
package xyz.nucleoid.plasmid.util;

import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public record PlayerRef(UUID id) {
    public static PlayerRef of(class_1657 player) {
        return new PlayerRef(player.method_5667());
    }

    public class_3222 getEntity(class_3218 world) {
        return world.method_18470(this.id) instanceof class_3222 player ? player : null;
    }

    public boolean isOnline(class_3218 world) {
        return getEntity(world) != null;
    }

    public void ifOnline(class_3218 world, Consumer<class_3222> consumer) {
        class_3222 player = getEntity(world);
        if (player != null)
            consumer.accept(player);
    }

    public boolean isPlayer(class_1657 player) {
        return player.method_5667().equals(this.id);
    }
}
