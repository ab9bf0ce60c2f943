/*
 * ThematicWeapon variant whose settings pass through method_7889(1) before reaching the
 * superclass. Using it calls user.method_6019 on the hand and reports class_1839.field_8949 as the
 * use action and 72000 as the use duration, the same duration RangedConstructItem returns.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;

public class ThematicShield extends ThematicWeapon {
    public ThematicShield(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings.method_7889(1));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8949;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The world is not consulted, and the same stack object is handed back through
        // class_1271.method_22428.
        class_1799 itemStack = user.method_5998(hand);
        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }
}
