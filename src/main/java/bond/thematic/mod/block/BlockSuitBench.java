/*
 * A non-opaque block with a facing property and a suit bench block entity, which opens the suit
 * bench screen when used. On placement it faces opposite the placer's horizontal facing. Use
 * returns at once on the client and only opens the screen handler on the server, with the title
 * taken from a translatable key.
 */
package bond.thematic.mod.block;

import bond.thematic.mod.block.entity.BlockEntitySuitBench;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

public class BlockSuitBench extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * A translatable title shown on the opened screen, built once and shared.
     */
    private static final class_2561 CONTAINER_NAME = class_2561.method_43471("container.thematic.suit_bench");

    public BlockSuitBench(FabricBlockSettings fabricBlockSettings) {
        // nonOpaque is applied here, so every caller's settings end up non-opaque.
        super(fabricBlockSettings.nonOpaque());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be registered here or the placement state below could not set it.
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Two clockwise turns give the opposite of the placer's horizontal facing, so the block's
        // front looks back at the placer.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10170().method_10170());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntitySuitBench(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // On the client the method returns early; opening the menu is left to the server.
        if (world.field_9236) return class_1269.field_5812;
        // syncId and the player's inventory go to SuitBenchScreenHandler; the lambda's player
        // argument is not used.
        player.method_17355(new class_747((syncId, inv, playerEntity) -> new SuitBenchScreenHandler(syncId, inv), CONTAINER_NAME));
        return class_1269.field_21466;
    }
}
