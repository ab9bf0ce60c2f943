/*
 * A blunt construct that, on each hit, applies two status effects to the target with the attacker
 * as their source. It also plays a low-pitched sound at the target's feet before the base hit
 * handling runs.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BluntConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FryingPanItem extends BluntConstructItem {
    public FryingPanItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (target != null) {
            // The first effect lasts 80 ticks, four seconds, at amplifier 0.
            target.method_37222(new class_1293(ThematicStatusEffects.field_5916, 80, 0), attacker);
            // STUN lasts only 10 ticks, half a second.
            target.method_37222(new class_1293(ThematicStatusEffects.STUN, 10, 0), attacker);
            // A null player means the sound is sent to everyone nearby, including the attacker.
            target.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14840, class_3419.field_15248, 1.0f, 0.6f);
        }
        return super.method_7873(stack, target, attacker);
    }
}
