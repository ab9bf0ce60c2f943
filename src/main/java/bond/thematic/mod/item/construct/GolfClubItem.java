/*
 * A blunt construct that launches whatever it hits. The horizontal direction from attacker to
 * target is scaled by 1.6 and combined with a fixed upward push of 0.9. On a server world, a puff
 * of particles appears at the target's feet.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.BluntConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class GolfClubItem extends BluntConstructItem {
    private static final double DRIVE_STRENGTH = 1.6;
    private static final double LOFT = 0.9;

    public GolfClubItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (target != null) {
            // Y is set to zero, so the drive stays horizontal whatever the height difference.
            class_243 direction = new class_243(target.method_23317() - attacker.method_23317(), 0, target.method_23321() - attacker.method_23321());
            // The vector is normalised only when it is nonzero. If both stand at the same X and Z,
            // it stays zero and the target is only lifted straight up.
            if (direction.method_1027() > 0)
                direction = direction.method_1029();
            // For example, a target 3 blocks east gets the direction (1, 0, 0), so (1.6, 0.9, 0)
            // is added to its velocity.
            target.method_5762(direction.field_1352 * DRIVE_STRENGTH, LOFT, direction.field_1350 * DRIVE_STRENGTH);
            target.field_6037 = true;
            if (target.method_37908() instanceof class_3218 serverWorld)
                serverWorld.method_14199(class_2398.field_11204, target.method_23317(), target.method_23318(), target.method_23321(), 10, 0.3, 0.1, 0.3, 0.05);
        }
        return super.method_7873(stack, target, attacker);
    }
}
