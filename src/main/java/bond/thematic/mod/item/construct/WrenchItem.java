/*
 * A blunt construct that, used on a block with a horizontal facing, turns that block a quarter
 * turn clockwise, plays a sound and wears the wrench by one point. The grief check and every world
 * change run only on the server. The client only reports success, so the hand swings.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.BluntConstructItem;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class WrenchItem extends BluntConstructItem {
    public WrenchItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 blockPos = context.method_8037();
        class_1657 player = context.method_8036();
        class_2680 state = world.method_8320(blockPos);

        // Blocks without a horizontal facing, and uses with no player behind them, pass so other
        // handlers can act.
        if (!state.method_28498(class_2741.field_12481) || player == null)
            return class_1269.field_5811;

        if (!world.field_9236 && ThematicHelper.canGrief(player, blockPos, false)) {
            // Rotates clockwise about the vertical axis, so north becomes east. Flag 11 updates
            // neighbors, syncs the change to clients and forces a redraw.
            class_2350 facing = state.method_11654(class_2741.field_12481);
            world.method_8652(blockPos, state.method_11657(class_2741.field_12481, facing.method_10170()), 11);
            world.method_8396(null, blockPos, class_3417.field_14840, class_3419.field_15245, 0.5f, 1.5f);
            // The break callback tells clients that the main-hand item broke.
            context.method_8041().method_7956(1, player, p -> p.method_20235(class_1304.field_6173));
        }
        // SUCCESS on the client and CONSUME on the server, including when the grief check refused
        // the change.
        return class_1269.method_29236(world.field_9236);
    }
}
