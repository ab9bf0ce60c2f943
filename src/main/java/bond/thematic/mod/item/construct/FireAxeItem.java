/*
 * An axe-type mining construct that treats a single block tag as its suitable blocks. On every
 * melee hit, it sets the target burning for 4 seconds and, on a server world, bursts particles at
 * the target's mid-height before the base hit handling runs.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.MiningConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public class FireAxeItem extends MiningConstructItem {
    private static final int BURN_SECONDS = 4;

    public FireAxeItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeedMultiplier) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, miningSpeedMultiplier);
    }

    @Override
    public boolean method_7856(class_2680 state) {
        // Suitability is one block tag check, so any block in that tag counts as correct for this
        // tool.
        return state.method_26164(class_3481.field_33713);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (target != null) {
            // The value is in seconds, so the target burns for 4 seconds.
            target.method_5639(BURN_SECONDS);
            if (target.method_37908() instanceof class_3218 serverWorld)
                serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.4, 0.3, 0.02);
        }
        return super.method_7873(stack, target, attacker);
    }
}
