/*
 * Blunt construct that may stun the target on a hit and puff particles above it, then defers to
 * the parent's hit handling.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BluntConstructItem;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class BatonItem extends BluntConstructItem {
    private static final float STUN_CHANCE = 0.25f;
    private static final int STUN_DURATION = 30;

    public BatonItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // All three conditions must hold: a non-null target, a class_3218 world, and a random
        // float under 0.25. As a result, roughly one such hit in four stuns.
        if (target != null && target.method_37908() instanceof class_3218 serverWorld && Thematic.random.nextFloat() < STUN_CHANCE) {
            // The stun lasts 30 ticks at amplifier 0, with the attacker as the effect's source.
            target.method_37222(new class_1293(ThematicStatusEffects.STUN, STUN_DURATION, 0), attacker);
            // Spawns eight particles at method_23318 plus method_17682, spread 0.3, 0.2, 0.3 with
            // speed 0.1.
            serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + target.method_17682(), target.method_23321(), 8, 0.3, 0.2, 0.3, 0.1);
        }
        return super.method_7873(stack, target, attacker);
    }
}
