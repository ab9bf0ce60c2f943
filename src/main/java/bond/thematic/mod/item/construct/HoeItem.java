/*
 * Tills soil on right-click. Clicking the top or a side of one of three tillable blocks that has
 * air above turns it into farmland on the server, provided the player may grief that spot. It then
 * emits a block-change game event, plays a sound and wears the tool by one.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5712;

public class HoeItem extends ConstructItem {
    public HoeItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    /**
     * These are the only three accepted source blocks; any other block makes the use pass through.
     */
    private static boolean isTillable(class_2680 state) {
        return state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10194);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 blockPos = context.method_8037();
        class_1657 player = context.method_8036();

        // Clicking the bottom face, a block that cannot be tilled, or a block with anything but
        // air above it returns PASS, so other interactions can still run.
        if (context.method_8038() == class_2350.field_11033 || !isTillable(world.method_8320(blockPos)) || !world.method_8320(blockPos.method_10084()).method_26215())
            return class_1269.field_5811;

        // The grief check runs only on the server; when it fails, no block changes, but the result
        // below is still returned.
        if (!world.field_9236 && ThematicHelper.canGrief(player, blockPos, true)) {
            class_2680 farmland = class_2246.field_10362.method_9564();
            // Flag 11 is 1 + 2 + 8: notify neighbours, sync to clients, and re-render on the main
            // thread.
            world.method_8652(blockPos, farmland, 11);
            world.method_43276(class_5712.field_28733, blockPos, class_5712.class_7397.method_43286(player, farmland));
            world.method_8396(null, blockPos, class_3417.field_14616, class_3419.field_15245, 1.0f, 1.2f);
            // The player can be null, so wear is applied only when there is a player.
            if (player != null)
                context.method_8041().method_7956(1, player, p -> p.method_20236(context.method_20287()));
        }
        // Returns SUCCESS on the client and CONSUME on the server.
        return class_1269.method_29236(world.field_9236);
    }
}
