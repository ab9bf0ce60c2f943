// Stand-in for Fabric API's PlayerLookup: every player in the same server world counts as tracking (no view distance).
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> tracking(class_3218 world, class_2338 pos) {
        // Every player in the world, ignoring pos; Fabric API gives only players watching that
        // chunk.
        return players(world, null);
    }

    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_37908() instanceof class_3218 world)) {
            throw new IllegalArgumentException("Only supported on server worlds!");
        }
        return players(world, entity);
    }

    private static Collection<class_3222> players(class_3218 world, class_1297 except) {
        List<class_3222> players = new ArrayList<>();
        for (Object player : world.method_18766(candidate -> true)) {
            if (player instanceof class_3222 serverPlayer && player != except) {
                players.add(serverPlayer);
            }
        }
        return players;
    }
}
