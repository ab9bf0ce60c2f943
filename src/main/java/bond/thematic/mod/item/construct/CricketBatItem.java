package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.BluntConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * Blunt construct that pushes the target along the attacker's look direction on each hit.
 */
public class CricketBatItem extends BluntConstructItem {
    private static final double LAUNCH_STRENGTH = 1.2;

    public CricketBatItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (target != null) {
            class_243 look = attacker.method_5720();
            // The horizontal push is the look's x and z times 1.2, and the look's vertical part is
            // replaced by a fixed 0.3 lift. For example, look (0.6, y, 0.8) adds (0.72, 0.3,
            // 0.96).
            target.method_5762(look.field_1352 * LAUNCH_STRENGTH, 0.3, look.field_1350 * LAUNCH_STRENGTH);
            target.field_6037 = true;
        }
        return super.method_7873(stack, target, attacker);
    }
}
