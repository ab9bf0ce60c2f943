/*
 * Construct item that differs from ConstructItem only in its sound, returning
 * class_3417.field_14840 from getSoundEvent. All of its stats are the constructor arguments passed
 * straight to the superclass.
 */
package bond.thematic.api.registries.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class BluntConstructItem extends ConstructItem {
    public BluntConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_3414 getSoundEvent() {
        return class_3417.field_14840;
    }
}
