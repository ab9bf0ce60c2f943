/*
 * Construct item that reports a method_7865 value of 15.0 for class_2246.field_10343 and 1.0 for
 * every other block state. method_7856 treats only that block as suitable. method_7885 passes only
 * for a miner whose method_7337 is false, and the item's sound is class_3417.field_14706.
 */
package bond.thematic.api.registries.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class BladeConstructItem extends ConstructItem {
    public BladeConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        // Any miner for which method_7337 returns true is refused, whatever the block.
        return !miner.method_7337();
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        return state.method_27852(class_2246.field_10343) ? 15.0f : 1.0f;
    }

    @Override
    public boolean method_7856(class_2680 state) {
        return state.method_27852(class_2246.field_10343);
    }

    @Override
    public class_3414 getSoundEvent() {
        return class_3417.field_14706;
    }
}
