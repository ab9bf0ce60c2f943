/*
 * Gadget that passes its arguments to ThematicGadget and then, once the base constructor has run,
 * sets the inherited damage field to 15.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;

public class NetheriteBatarangGadget extends ThematicGadget {
    public NetheriteBatarangGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type, cooldown);
        damage = 15.0F;
    }
}
