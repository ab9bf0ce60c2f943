/*
 * Blade construct that gives a 30% chance to inflict BLEED before the parent's hit handling.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BladeConstructItem;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class BladeItem extends BladeConstructItem {
    private static final float BLEED_CHANCE = 0.3f;

    public BladeItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // nextFloat is in [0, 1), so values from 0 to just under 0.3 succeed. The effect lasts 60
        // ticks at amplifier 1, with the attacker as source.
        if (target != null && Thematic.random.nextFloat() < BLEED_CHANCE)
            target.method_37222(new class_1293(ThematicStatusEffects.BLEED, 60, 1), attacker);
        return super.method_7873(stack, target, attacker);
    }
}
