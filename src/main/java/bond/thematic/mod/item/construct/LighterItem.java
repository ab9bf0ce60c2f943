/*
 * A fire-starting construct with two uses. Right-clicking a block passes a hit result rebuilt from
 * the click to ThematicHelper.igniteBlock. Right-clicking an entity that the player may hit sets
 * it on fire for 5 seconds. Each server-side use costs one durability.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

public class LighterItem extends ConstructItem {
    private static final int BURN_SECONDS = 5;

    public LighterItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        // Without a player there is no one to own the ignition or take the wear, so the use
        // passes.
        if (player == null)
            return class_1269.field_5811;

        if (!world.field_9236) {
            // The helper takes a hit result rather than the use context, so one is rebuilt from
            // the click position, the face and the block, marked as not inside the block.
            ThematicHelper.igniteBlock(player, context.method_8037(), new class_3965(context.method_17698(), context.method_8038(), context.method_8037(), false), world);
            // The sound and the wear happen every time the helper is called, whatever it did with
            // the block.
            world.method_8396(null, context.method_8037(), class_3417.field_15145, class_3419.field_15245, 1.0f, 1.0f);
            context.method_8041().method_7956(1, player, p -> p.method_20236(context.method_20287()));
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Entities that the mod's canHit check rejects get PASS, so the click falls through to
        // other handling.
        if (!user.thematic$canHit(entity))
            return class_1269.field_5811;

        if (!user.method_37908().field_9236) {
            entity.method_5639(BURN_SECONDS);
            stack.method_7956(1, user, p -> p.method_20236(hand));
        }
        // Returns SUCCESS on the client and CONSUME on the server.
        return class_1269.method_29236(user.method_37908().field_9236);
    }
}
