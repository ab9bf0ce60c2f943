/*
 * A throwable blade construct. Right-click starts a charge unless the item is on cooldown.
 * Releasing after at least 10 ticks spawns the projectile from createThrown, aimed along the
 * player's view at throwSpeed. The throw puts the item on a 20-tick cooldown and, outside creative
 * mode, removes one item from the stack. Subclasses change the projectile and its speed by
 * overriding the two protected hooks.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.BladeConstructItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpearItem extends BladeConstructItem {
    private static final int MIN_CHARGE_TICKS = 10;
    private static final int THROW_COOLDOWN = 20;

    public SpearItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Charge time is measured against this value: ticks held equals 72000 minus the remaining
        // ticks.
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // While the item is on cooldown the use fails, so no charge begins.
        if (user.method_7357().method_7904(this))
            return class_1271.method_22431(itemStack);

        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (world.field_9236 || !(user instanceof class_1657 player))
            return;

        // For example, releasing with 71995 ticks remaining means 5 ticks held, which is under 10,
        // so nothing is thrown.
        if (method_7881(stack) - remainingUseTicks < MIN_CHARGE_TICKS)
            return;

        // EntitySpear's owner constructor copies the stack, so the decrement below does not change
        // what the projectile carries.
        EntitySpear thrown = createThrown(world, player, stack);
        // With roll 0 and divergence 1.0, the throw follows the player's pitch and yaw.
        thrown.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, throwSpeed(), 1.0f);
        // After aiming, the projectile is moved back to just below the player's eyes, the same
        // spot the projectile constructor uses.
        thrown.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        world.method_8649(thrown);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15001, class_3419.field_15248, 1.0f, 1.0f);

        // The cooldown is set on the item type, so every stack of this item is blocked for 20
        // ticks.
        player.method_7357().method_7906(this, THROW_COOLDOWN);
        // Players in creative mode keep the item.
        if (!player.method_31549().field_7477)
            stack.method_7934(1);
    }

    /**
     * Subclasses override this hook to throw a different EntitySpear subtype.
     */
    protected EntitySpear createThrown(class_1937 world, class_1657 player, class_1799 stack) {
        return new EntitySpear(world, player, stack);
    }

    /**
     * This is the speed passed to the aiming call.
     */
    protected float throwSpeed() {
        return 2.5f;
    }
}
