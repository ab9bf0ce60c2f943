/*
 * Reports whether a player is currently inside a Plasmid game space by asking the
 * GameSpaceManager.
 */
package bond.thematic.duels.util;

import net.minecraft.class_1657;

import xyz.nucleoid.plasmid.game.manager.GameSpaceManager;

public class GameSpaceUtil {
    public static boolean inGame(class_1657 player) {
        return GameSpaceManager.get().inGame(player);
    }
}
