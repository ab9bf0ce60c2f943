/*
 * A held-use flame weapon driven by the per-tick use hook on the server. Every tick it draws a
 * flame particle line. Every fourth remaining tick it burns and damages visible living targets
 * inside a cone, and every tenth it tries to ignite the block in view. Every tick costs one
 * durability, and the damage scales with the item's attackDamage.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

public class FlamethrowerItem extends ConstructItem {
    private static final double FLAME_RANGE = 7.0;
    /**
     * This is a cosine threshold; 0.85 allows about 32 degrees off the look axis.
     */
    private static final double FLAME_CONE = 0.85;
    private static final int BURN_SECONDS = 5;

    public FlamethrowerItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        super.method_7852(world, user, stack, remainingUseTicks);
        if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_1657 player))
            return;

        // The origin sits 0.2 below the eyes, and both the particle line and the cone test measure
        // from here.
        class_243 eyePos = player.method_33571().method_1031(0, -0.2, 0);
        class_243 look = player.method_5720();
        for (int i = 1; i <= FLAME_RANGE; i++) {
            class_243 point = eyePos.method_1019(look.method_1021(i));
            // The spread grows by 0.08 per block, from 0.08 at 1 block to 0.56 at 7.
            serverWorld.method_14199(class_2398.field_11240, point.field_1352, point.field_1351, point.field_1350, 3, 0.08 * i, 0.08 * i, 0.08 * i, 0.01);
        }

        // The damage pass runs five times per second. For example, with attackDamage 8 each target
        // takes 0.8 per pass, which is 4 per second on top of the burning.
        if (remainingUseTicks % 4 == 0) {
            for (class_1309 target : AbilityUtils.aoeTargets(player, FLAME_RANGE)) {
                class_243 toTarget = target.method_33571().method_1020(eyePos).method_1029();
                // Targets must be inside the cone and in the player's line of sight, so walls
                // block the flame.
                if (look.method_1026(toTarget) < FLAME_CONE || !player.method_6057(target))
                    continue;
                target.method_5639(BURN_SECONDS);
                // The damage is credited as a player attack.
                target.method_5643(player.method_48923().method_48802(player), this.attackDamage * 0.1f);
            }
        }

        if (remainingUseTicks % 10 == 0) {
            class_239 hitResult = player.method_5745(FLAME_RANGE, 0.0f, false);
            if (hitResult.method_17783() == class_239.class_240.field_1332) {
                class_3965 blockHit = (class_3965) hitResult;
                // Ignition goes to ThematicHelper.igniteBlock, which receives the raycast hit
                // along with its hit face.
                ThematicHelper.igniteBlock(player, blockHit.method_17777(), blockHit, world);
            }
        }

        // Wear has no tick gate, so holding the use drains one durability on every server tick, 20
        // per second.
        stack.method_7956(1, player, p -> p.method_20235(class_1304.field_6173));
    }
}
