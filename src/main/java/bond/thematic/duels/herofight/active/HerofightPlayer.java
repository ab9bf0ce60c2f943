/*
 * Holds one participant's match state: their current team, the last attack on them, spawn and
 * death times, and kill and death counts; attacker() turns the stored record into a live player
 * for crediting.
 */
package bond.thematic.duels.herofight.active;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import xyz.nucleoid.plasmid.game.common.team.GameTeam;

public class HerofightPlayer {
    public GameTeam team;
    @Nullable
    public AttackRecord lastTimeWasAttacked;
    public long timeOfSpawn = 0;
    public long timeOfDeath = 0;
    public boolean attackedThisLife = false;
    public int kills = 0;
    public int deaths = 0;

    public HerofightPlayer(GameTeam team) {
        this.team = team;
    }

    /**
     * Null when nothing has been recorded or the record has expired at the given time.
     */
    public class_3222 attacker(long time, class_3218 world) {
        if (lastTimeWasAttacked != null) {
            return lastTimeWasAttacked.isValid(time) ?
                    this.lastTimeWasAttacked.player.getEntity(world) : null;
        }

        return null;
    }

    public void swapTeam(GameTeam team) {
        this.team = team;
    }
}
