/*
 * Gadget that forwards its identifier, type and cooldown to ThematicGadget and overrides nothing,
 * keeping every inherited default.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;

public class OwlrangGadget extends ThematicGadget {
    public OwlrangGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type, cooldown);
    }
}
