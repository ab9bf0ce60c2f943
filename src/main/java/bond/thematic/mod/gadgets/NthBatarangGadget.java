/*
 * Gadget that passes its arguments to ThematicGadget, then overwrites the inherited damage field
 * with 24 after the base constructor runs.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;

public class NthBatarangGadget extends ThematicGadget {
    public NthBatarangGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type, cooldown);
        damage = 24.0F;
    }

}
