/*
 * A ranged and melee stun tool built on ItemTaser's helpers. Right-click finds a target within 10
 * blocks, shocks it for 40 ticks, starts a 60-tick cooldown and costs two durability. A melee hit
 * shocks for half as long.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.ItemTaser;
import bond.thematic.api.registries.item.construct.ConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

public class TaserItem extends ConstructItem {
    private static final double TASER_RANGE = 10.0;
    private static final int TASER_COOLDOWN = 60;
    private static final int STUN_DURATION = 40;

    public TaserItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // While the item is on cooldown the use fails before any target search.
        if (user.method_7357().method_7904(this))
            return class_1271.method_22431(stack);

        if (!world.field_9236) {
            class_1309 target = ItemTaser.findTarget(user, TASER_RANGE);
            // With no target the use returns PASS, and no cooldown or durability is spent.
            if (target == null)
                return class_1271.method_22430(stack);

            ItemTaser.shock(user, target, STUN_DURATION);
            user.method_7357().method_7906(this, TASER_COOLDOWN);
            stack.method_7956(2, user, p -> p.method_20236(hand));
        }
        // The client returns success with a hand swing, while the server, having reached this
        // point only after a shock, returns a consume result.
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (target != null && !target.method_37908().field_9236)
            ItemTaser.shock(attacker, target, STUN_DURATION / 2);
        return super.method_7873(stack, target, attacker);
    }
}
