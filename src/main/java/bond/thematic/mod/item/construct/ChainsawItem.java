/*
 * Mining construct limited to the two block tags in method_7856, with a guaranteed bleed on every
 * hit and its own sound event.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.MiningConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;

public class ChainsawItem extends MiningConstructItem {
    public ChainsawItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeedMultiplier) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, miningSpeedMultiplier);
    }

    @Override
    public boolean method_7856(class_2680 state) {
        // Returns true for a block state in either tag, and false for every other state.
        return state.method_26164(class_3481.field_33713) || state.method_26164(class_3481.field_15503);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Unlike BladeItem there is no roll, so every hit with a non-null target applies BLEED for
        // 80 ticks at amplifier 2.
        if (target != null)
            target.method_37222(new class_1293(ThematicStatusEffects.BLEED, 80, 2), attacker);
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public class_3414 getSoundEvent() {
        // Overrides the parent's getSoundEvent with a fixed vanilla sound.
        return class_3417.field_14706;
    }
}
