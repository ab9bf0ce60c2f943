/*
 * A blunt construct with a bonus against small creatures. When a player hits a target narrower
 * than 0.8 blocks, it deals an extra hit of twice attackDamage and slams the target downward, and
 * then the normal blunt hit handling runs.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.BluntConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class FlySwatterItem extends BluntConstructItem {
    private static final float SMALL_TARGET_WIDTH = 0.8f;
    private static final float SMALL_TARGET_BONUS = 2.0f;

    public FlySwatterItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (target != null && target.method_17681() < SMALL_TARGET_WIDTH && attacker instanceof class_1657 player) {
            // This damage call comes on top of the normal swing; for example, attackDamage 3 adds
            // 6 more.
            target.method_5643(player.method_48923().method_48802(player), this.attackDamage * SMALL_TARGET_BONUS);
            target.method_5762(0, -0.6, 0);
            // Marking the velocity as changed sends the downward slam to clients.
            target.field_6037 = true;
        }
        return super.method_7873(stack, target, attacker);
    }
}
