/*
 * Defines a facing bench block built the same way as the arrow bench. Its use is gated on the
 * utility_belt ability and it opens a screen over the player's "gadgets" inventory. FACING, set
 * opposite the placer's look, chooses the outline boxes and the two side cells that must be air
 * for placement.
 */
package bond.thematic.mod.block;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.block.entity.BlockEntityGadgetBench;
import bond.thematic.mod.screen.handler.GadgetBenchScreenHandler;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_747;

public class BlockGadgetBench extends class_2237 implements class_2343 {

    /**
     * Horizontal facing property shared by placement, outline shape and the placement check.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Translatable title for the gadget screen.
     */
    private static final class_2561 CONTAINER_NAME = class_2561.method_43471("container.gadget_bench");

    public BlockGadgetBench(FabricBlockSettings fabricBlockSettings) {
        // nonOpaque is applied to the incoming settings, so neighbouring faces are not culled
        // against this block.
        super(fabricBlockSettings.nonOpaque());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Two clockwise rotations reverse the player's facing; a player looking east places a
        // bench facing west.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Supplies the BlockEntityGadgetBench that the use check below requires.
        return new BlockEntityGadgetBench(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Animated block-entity render type, as on the arrow bench.
        return class_2464.field_11456;
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The ability checked (utility_belt) differs from the inventory key read on the next line
        // (gadgets).
        if(!AbilityUtils.hasAbility(player, "utility_belt")) return class_1269.field_5814;
        // A null inventory stops the use at the following check without opening a screen.
        NBTInventory inventory = EntityComponents.INVENTORIES.get(player).getInventory("gadgets");
        class_2586 blockEntity = world.method_8321(pos);
        if(inventory == null || !(blockEntity instanceof BlockEntityGadgetBench)) return class_1269.method_29236(world.field_9236);
        class_2338 abovePos = pos.method_10084();
        // A solid block directly above prevents opening on both client and server.
        if (world.method_8320(abovePos).method_26212(world, abovePos)) return class_1269.method_29236(world.field_9236);
        // Only the server goes on to open the handled screen; the client returns once all checks
        // pass.
        if(world.field_9236) return class_1269.field_5812;
        // The lambda captures the gadgets inventory, so the GadgetBenchScreenHandler works on the
        // using player's items.
        player.method_17355(new class_747((syncId, inv, playerEntity) -> new GadgetBenchScreenHandler(syncId, inv, inventory), CONTAINER_NAME));
        return class_1269.field_21466;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Unions a base box, a back panel up to y 2.75 and a ledge at y 0.75 to 0.9, spanning -0.9
        // to 1.9 along the width for east, south and west.
        class_265 shape = class_259.method_1073();
        switch ((class_2350)state.method_11654(FACING)) {
            case field_11034 -> {
                shape = class_259.method_1084(shape, class_259.method_1081(0.2, 0, -0.9, 1.05, 0.8, 1.9));
                shape = class_259.method_1084(shape, class_259.method_1081(0, 1, -0.9, 0.15, 2.75, 1.9));
                shape = class_259.method_1084(shape, class_259.method_1081(0.2, 0.75, -0.9, 1.05, 0.9, 1.9));
            }
            case field_11035 -> {
                shape = class_259.method_1084(shape, class_259.method_1081(-0.9, 0, -0.05, 1.9, 0.8, 0.9));
                shape = class_259.method_1084(shape, class_259.method_1081(-0.9, 1, 0, 1.9, 2.75, 0.15));
                shape = class_259.method_1084(shape, class_259.method_1081(-0.9, 0.75, 0, 1.9, 0.9, 0.1));
            }
            case field_11039 -> {
                shape = class_259.method_1084(shape, class_259.method_1081(0.2, 0, -0.9, 1.05, 0.8, 1.9));
                shape = class_259.method_1084(shape, class_259.method_1081(0.9, 1, -0.9, 1.05, 2.75, 1.9));
                shape = class_259.method_1084(shape, class_259.method_1081(0.2, 0.75, -0.9, 1.05, 0.9, 1.9));
            }
            // Covers north, the only remaining horizontal facing; its width runs from -0.9 to 2.
            default -> {
                shape = class_259.method_1084(shape, class_259.method_1081(-0.9, 0, 0.2, 2, 0.8, 1));
                shape = class_259.method_1084(shape, class_259.method_1081(-0.9, 1, 0.9, 2, 2.75, 1));
                shape = class_259.method_1084(shape, class_259.method_1081(-0.9, 0.75, 0.2, 2, 0.9, 1));
            }
        }
        return shape;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Checks the row from pos to two cells along the clockwise-rotated facing, skipping pos
        // itself. Example: FACING east rotates to south, so pos.south(1) and pos.south(2) must be
        // air.
        for(class_2338 testPos : class_2338.method_10097(pos, pos.method_10079(((class_2350)state.method_11654(FACING)).method_10170(), 2))) if(!testPos.equals(pos) && !world.method_8320(testPos).method_26215()) return false;
        return true;
    }

}
