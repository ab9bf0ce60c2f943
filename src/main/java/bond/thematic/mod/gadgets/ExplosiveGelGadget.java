/*
 * A use-type gadget whose use override passes all four arguments unchanged to ThematicGadget.use,
 * so its behaviour is exactly the base's.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ExplosiveGelGadget extends ThematicGadget {
   public ExplosiveGelGadget(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
   }

   @Override
   public void use(ThematicArmor armor, class_1799 armorStack, class_1657 user, class_1799 stack) {
      super.use(armor, armorStack, user, stack);
   }
}
