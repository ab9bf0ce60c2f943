/*
 * A thrown weapon that keeps SpearItem's behavior but swaps in its own projectile and launch
 * speed. The two overrides below are the only hooks it changes.
 */
package bond.thematic.mod.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

public class TridentItem extends SpearItem {
    public TridentItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    /**
     * Gives the spear's throw an EntityTrident built from the same world, thrower and stack.
     */
    @Override
    protected EntitySpear createThrown(class_1937 world, class_1657 player, class_1799 stack) {
        return new EntityTrident(world, player, stack);
    }

    /**
     * The launch speed handed to the parent's throw logic.
     */
    @Override
    protected float throwSpeed() {
        return 3.0f;
    }
}
