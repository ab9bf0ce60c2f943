/*
 * A block with a facing property and a display stand block entity that holds a single item. Use
 * puts one item in or takes it back. Replacing the block with a different block drops the
 * displayed item. The outline is a full-height column inset one pixel on each side.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityDisplayStand;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockDisplayStand extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Pixel coordinates: x and z run from 1 to 15 and y from 0 to 16, so the shape is a 14×16×14
     * column.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    public BlockDisplayStand(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The stand faces opposite the placer's horizontal facing.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityDisplayStand(pos, state);
    }

    // An empty stand takes one of the held item; a filled one hands its item back
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Without a display stand block entity at this position, the interaction passes.
        if (!(world.method_8321(pos) instanceof BlockEntityDisplayStand stand)) return class_1269.field_5811;
        class_1799 held = player.method_5998(hand);
        if (stand.getDisplayedItem().method_7960()) {
            // With both the stand and the hand empty there is nothing to do, so the interaction
            // passes.
            if (held.method_7960()) return class_1269.field_5811;
            // Only the server changes the stand; in creative mode one item is copied and the held
            // stack is untouched, and otherwise one item is split off the held stack.
            if (!world.field_9236) stand.setDisplayedItem(player.method_31549().field_7477 ? held.method_46651(1) : held.method_7971(1));
        } else if (!world.field_9236) {
            // If the inventory cannot take the item, the player drops it into the world instead.
            if (!player.method_31548().method_7394(stand.getDisplayedItem())) player.method_7328(stand.getDisplayedItem(), false);
            stand.setDisplayedItem(class_1799.field_8037);
        }
        // The client and the server each get the result that matches their side, so both sides
        // report a handled interaction.
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // This runs only when the block becomes a different block; a change of state within the
        // same block, such as a new facing, keeps the item.
        if (!state.method_27852(newState.method_26204())) {
            if (world.method_8321(pos) instanceof BlockEntityDisplayStand stand && !stand.getDisplayedItem().method_7960()) {
                // The item is dropped before super removes the block entity, since afterwards the
                // stack could no longer be reached.
                class_2248.method_9577(world, pos, stand.getDisplayedItem());
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
