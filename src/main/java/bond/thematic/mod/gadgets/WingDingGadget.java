/*
 * Gadget that passes its arguments to ThematicGadget, then sets the inherited damage field to 2.5
 * after the base constructor runs.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;

public class WingDingGadget extends ThematicGadget {
    public WingDingGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type, cooldown);
        damage = 2.5F;
    }
}
