/*
 * Records who attacked a player and when that credit lapses: a record made at time t stays valid
 * for any time below t + EXPIRE_TIME, so t = 500 covers 500 through 599.
 */
package bond.thematic.duels.herofight.active;

import net.minecraft.class_3222;

import xyz.nucleoid.plasmid.util.PlayerRef;

public class AttackRecord {
    public static final long EXPIRE_TIME = 100;

    public final PlayerRef player;
    private final long expireTime;

    public AttackRecord(PlayerRef player, long time) {
        this.player = player;
        this.expireTime = time + EXPIRE_TIME;
    }

    public static AttackRecord fromAttacker(class_3222 player) {
        return new AttackRecord(PlayerRef.of(player), player.method_37908().method_8510());
    }

    public boolean isValid(long time) {
        return time < this.expireTime;
    }
}
