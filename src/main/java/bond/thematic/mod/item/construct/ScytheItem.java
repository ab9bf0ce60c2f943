/*
 * A blade construct with a sweeping reap. When a player hits while the item is not on cooldown,
 * every other hittable living entity within 3 blocks and roughly in front takes 60% of
 * attackDamage. The player then heals 15% of attackDamage for each creature struck, counting the
 * main target.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.BladeConstructItem;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class ScytheItem extends BladeConstructItem {
    private static final double REAP_RANGE = 3.0;
    private static final float REAP_MULTIPLIER = 0.6f;
    private static final float LIFE_STEAL = 0.15f;

    public ScytheItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The reap is skipped while the item cooldown is active, but the base hit below still
        // happens.
        if (target != null && attacker instanceof class_1657 player && !player.method_7357().method_7904(this)) {
            class_243 look = player.method_5720();
            int reaped = 0;
            for (class_1309 nearby : AbilityUtils.aoeTargets(player, REAP_RANGE)) {
                // The main target is skipped here because the normal hit already damages it.
                if (nearby == target || !player.thematic$canHit(nearby))
                    continue;
                class_243 toEntity = nearby.method_19538().method_1020(player.method_19538()).method_1029();
                // A dot product below 0.3, about 73 degrees off the look axis, means the entity is
                // beside or behind the player. The direction is measured between foot positions.
                if (look.method_1026(toEntity) < 0.3)
                    continue;
                nearby.method_5643(player.method_48923().method_48802(player), this.attackDamage * REAP_MULTIPLIER);
                reaped++;
            }
            // For example, attackDamage 10 with two extra creatures reaped heals 10 × 0.15 × 3 =
            // 4.5 health.
            player.method_6025(this.attackDamage * LIFE_STEAL * (reaped + 1));
            if (player.method_37908() instanceof class_3218 serverWorld)
                serverWorld.method_14199(class_2398.field_11227, target.method_23317(), target.method_23323(0.5), target.method_23321(), 1 + reaped, 0.5, 0.1, 0.5, 0);
        }
        return super.method_7873(stack, target, attacker);
    }
}
