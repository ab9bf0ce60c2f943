/*
 * A throwable gadget with no behaviour of its own, so every hook falls back to ThematicGadget.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;

public class BatarangGadget extends ThematicGadget {
   public BatarangGadget(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
   }
}
