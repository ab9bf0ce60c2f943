/*
 * A held-use spray tool. Right-click starts a continuous use, and on every second tick of that use
 * the server runs one spray pass. Each pass draws a widening particle line along the look
 * direction. It then extinguishes, slows and nudges living targets inside a narrow cone, and
 * removes fire blocks in a 3×3×3 area centred on the space in front of the block the player is
 * looking at. Durability drops by one on every tenth remaining tick.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

public class ExtinguisherItem extends ConstructItem {
    /**
     * Reach in blocks, shared by the particle line, the target search and the block raycast.
     */
    private static final double SPRAY_RANGE = 6.0;
    /**
     * This is the minimum dot product between the look vector and the direction to a target; 0.8
     * allows about 37 degrees off the look axis.
     */
    private static final double SPRAY_CONE = 0.8;

    public ExtinguisherItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // The use time is very long, so spraying continues until the player releases the button.
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Starting the use makes the game call the per-tick use hook below for as long as the
        // button is held.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        super.method_7852(world, user, stack, remainingUseTicks);
        // Passes run only on the server, only for players, and only when the remaining tick count
        // is even, which gives 10 passes per second.
        if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_1657 player) || remainingUseTicks % 2 != 0)
            return;

        class_243 eyePos = player.method_33571();
        class_243 look = player.method_5720();
        // The line steps from 1 to 6 blocks out, and the particle spread grows with distance, from
        // 0.1 at 1 block to 0.6 at 6, which draws a cone.
        for (int i = 1; i <= SPRAY_RANGE; i++) {
            class_243 point = eyePos.method_1019(look.method_1021(i));
            serverWorld.method_14199(class_2398.field_11204, point.field_1352, point.field_1351, point.field_1350, 2, 0.1 * i, 0.1 * i, 0.1 * i, 0.01);
        }

        for (class_1309 target : AbilityUtils.aoeTargets(player, SPRAY_RANGE)) {
            // This is the unit vector from the eye to the target's eye, so its dot product with
            // the unit look vector is the cosine of the angle between them.
            class_243 toTarget = target.method_33571().method_1020(eyePos).method_1029();
            if (look.method_1026(toTarget) < SPRAY_CONE)
                continue;
            target.method_5646();
            // The effect lasts 20 ticks at amplifier 1. A pass runs every 2 ticks, so the effect
            // is refreshed long before it ends while the target stays in the cone.
            target.method_37222(new class_1293(class_1294.field_5909, 20, 1), player);
            target.method_5762(look.field_1352 * 0.15, 0.02, look.field_1350 * 0.15);
            // Marking the velocity as changed sends the push to clients.
            target.field_6037 = true;
        }

        // The raycast ignores fluids and reaches as far as the spray.
        class_239 hitResult = player.method_5745(SPRAY_RANGE, 0.0f, false);
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hitResult;
            // The centre is the block space next to the hit face, the space where fire would sit
            // against the struck block.
            class_2338 center = blockHit.method_17777().method_10093(blockHit.method_17780());
            for (int x = -1; x <= 1; x++)
                for (int y = -1; y <= 1; y++)
                    for (int z = -1; z <= 1; z++) {
                        class_2338 pos = center.method_10069(x, y, z);
                        // Only fire blocks that the player may grief are removed, and each removal
                        // plays its own sound.
                        if (world.method_8320(pos).method_27852(class_2246.field_10036) && ThematicHelper.canGrief(player, pos, false)) {
                            world.method_8650(pos, false);
                            world.method_8396(null, pos, class_3417.field_15222, class_3419.field_15245, 0.7f, 1.6f);
                        }
                    }
        }

        // Uses start at 72000, so every tenth remaining tick count is also even and passes the
        // gate above. The result is one durability lost every fifth pass, or twice per second.
        if (remainingUseTicks % 10 == 0)
            stack.method_7956(1, player, p -> p.method_20235(class_1304.field_6173));
    }
}
