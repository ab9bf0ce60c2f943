/*
 * Blade construct whose hit does extra work when a player swings it off cooldown. It puts a
 * cooldown on a blocking player's active item, cleaves nearby entities and cripples the target.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BladeConstructItem;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class BattleAxeItem extends BladeConstructItem {
    private static final double CLEAVE_RANGE = 2.0;
    private static final float CLEAVE_MULTIPLIER = 0.5f;

    public BattleAxeItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Non-player attackers, and players whose cooldown tracker lists this item, get only the
        // parent's hit.
        if (target != null && attacker instanceof class_1657 player && !player.method_7357().method_7904(this)) {
            // A target player whose method_6039 is true gets 100 ticks of cooldown on the item
            // method_6030 returns.
            if (target instanceof class_1657 targetPlayer && targetPlayer.method_6039())
                targetPlayer.method_7357().method_7906(targetPlayer.method_6030().method_7909(), 100);

            // Everything within 2.0 of the target takes half of attackDamage, except the attacker
            // and entities that thematic$canHit rejects. For example, 8 becomes 4.
            for (class_1309 nearby : AbilityUtils.aoeTargets(target, CLEAVE_RANGE)) {
                if (nearby == attacker || !attacker.thematic$canHit(nearby))
                    continue;
                nearby.method_5643(player.method_48923().method_48802(player), this.attackDamage * CLEAVE_MULTIPLIER);
            }
            // CRIPPLE lasts 40 ticks at amplifier 0 and is added after the cleave.
            target.method_37222(new class_1293(ThematicStatusEffects.CRIPPLE, 40, 0), attacker);
        }
        return super.method_7873(stack, target, attacker);
    }
}
