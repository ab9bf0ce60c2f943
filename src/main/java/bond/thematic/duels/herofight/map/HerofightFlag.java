/*
 * Pairs a named flag region from the map template with its owning team. Name and bounds are fixed,
 * while team can be reassigned and may be null.
 */
package bond.thematic.duels.herofight.map;

import xyz.nucleoid.map_templates.BlockBounds;
import xyz.nucleoid.plasmid.game.common.team.GameTeam;

public class HerofightFlag {
    public final String name;
    public final BlockBounds bounds;
    public GameTeam team;

    public HerofightFlag(String name, BlockBounds bounds, GameTeam team) {
        this.name = name;
        this.bounds = bounds;
        this.team = team;
    }
}
