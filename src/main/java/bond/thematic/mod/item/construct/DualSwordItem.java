/*
 * Blade construct marked DuelWield whose hit deals an extra half-damage strike when a player
 * wields it off cooldown.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.DuelWield;
import bond.thematic.api.registries.item.construct.BladeConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class DualSwordItem extends BladeConstructItem implements DuelWield {
    private static final float SECOND_STRIKE_MULTIPLIER = 0.5f;

    public DualSwordItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Non-player attackers, or a player with this item on cooldown, get only the parent's hit.
        if (target != null && attacker instanceof class_1657 player && !player.method_7357().method_7904(this)) {
            // field_6008 is set to 0 right before the extra damage call, and the parent's hit runs
            // after both.
            target.field_6008 = 0;
            // The extra strike deals half of attackDamage from the player's damage source, so 10
            // becomes 5.
            target.method_5643(player.method_48923().method_48802(player), this.attackDamage * SECOND_STRIKE_MULTIPLIER);
            // Spawns one particle at the target's middle height, on the server side only.
            if (target.method_37908() instanceof class_3218 serverWorld)
                serverWorld.method_14199(class_2398.field_11227, target.method_23317(), target.method_23323(0.5), target.method_23321(), 1, 0, 0, 0, 0);
        }
        return super.method_7873(stack, target, attacker);
    }
}
