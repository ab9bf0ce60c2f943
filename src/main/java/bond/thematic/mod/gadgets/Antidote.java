/*
 * A use-type gadget that runs the base use and then applies three effects to the user through
 * method_6025(0.45F), method_7344().method_7585(20, 1.0F) and method_6012(). A stack that passes
 * the class_1890.method_8224 check gets none of this.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;

public class Antidote extends ThematicGadget {
   public Antidote(String throwableID, ThematicGadget.Type type, float cooldown) {
      super(throwableID, type, cooldown);
   }

   @Override
   public void use(ThematicArmor armor, class_1799 armorStack, class_1657 user, class_1799 stack) {
      // Returning before super.use skips the base use as well as the three effects below.
      if (class_1890.method_8224(stack)) return;

      super.use(armor, armorStack, user, stack);

      user.method_6025(0.45F);
      user.method_7344().method_7585(20, 1.0F);
      user.method_6012();
   }
}
