/*
 * Construct item whose use action is class_1839.field_8953 and whose use duration is a fixed 72000
 * for every stack, the same as ThematicShield. Its other stats come straight from the constructor.
 */
package bond.thematic.api.registries.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_2960;

public class RangedConstructItem extends ConstructItem {
    public RangedConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }
}
