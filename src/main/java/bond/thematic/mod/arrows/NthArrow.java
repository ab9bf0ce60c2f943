/*
 * Arrow whose only change from the base arrow is a direct damage of 50.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;

public class NthArrow extends ThematicArrow {
    public NthArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
        this.damage = 50;
    }
}
