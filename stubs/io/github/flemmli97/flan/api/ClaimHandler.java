// Stand-in for Flan's ClaimHandler: plain claims (an owner and a box); only the owner may interact inside one.
package io.github.flemmli97.flan.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ClaimHandler {
    private static final List<Claim> CLAIMS = new ArrayList<>();

    private ClaimHandler() {
    }

    public static synchronized void addClaim(UUID owner, class_2338 corner1, class_2338 corner2) {
        CLAIMS.add(new Claim(owner,
                Math.min(corner1.method_10263(), corner2.method_10263()), Math.min(corner1.method_10264(), corner2.method_10264()), Math.min(corner1.method_10260(), corner2.method_10260()),
                Math.max(corner1.method_10263(), corner2.method_10263()), Math.max(corner1.method_10264(), corner2.method_10264()), Math.max(corner1.method_10260(), corner2.method_10260())));
    }

    public static synchronized void removeClaims(UUID owner) {
        CLAIMS.removeIf(claim -> claim.owner().equals(owner));
    }

    /**
     * The permission argument is ignored, and only a claim's owner may act inside it. In Flan,
     * trusted players and per-permission settings also decide.
     */
    public static synchronized boolean canInteract(class_3222 player, class_2338 pos, class_2960 permission) {
        for (Claim claim : CLAIMS) {
            if (claim.contains(pos) && !claim.owner().equals(player.method_5667()))
                return false;
        }
        return true;
    }

    private record Claim(UUID owner, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        boolean contains(class_2338 pos) {
            return pos.method_10263() >= this.minX && pos.method_10263() <= this.maxX
                    && pos.method_10264() >= this.minY && pos.method_10264() <= this.maxY
                    && pos.method_10260() >= this.minZ && pos.method_10260() <= this.maxZ;
        }
    }
}
