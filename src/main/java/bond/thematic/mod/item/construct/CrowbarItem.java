/*
 * Blunt construct with a 30% chance per hit to apply two effects at once before the parent's
 * handling.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BluntConstructItem;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class CrowbarItem extends BluntConstructItem {
    private static final float STAGGER_CHANCE = 0.3f;

    public CrowbarItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // A single roll decides both effects together. Below 0.3, the target gets STAGGER for 40
        // ticks and field_5911 for 60 ticks, both at amplifier 0 and sourced to the attacker.
        if (target != null && Thematic.random.nextFloat() < STAGGER_CHANCE) {
            target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, 40, 0), attacker);
            target.method_37222(new class_1293(ThematicStatusEffects.field_5911, 60, 0), attacker);
        }
        return super.method_7873(stack, target, attacker);
    }
}
