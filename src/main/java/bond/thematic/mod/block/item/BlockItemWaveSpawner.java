/*
 * Places the wave spawner block and then loads the compound stored on the item straight into the
 * new spawner's logic. method_38072 fetches that compound from the stack, and the loading happens
 * only on the non-client side when the placed block holds a BlockEntityWaveSpawner.
 */
package bond.thematic.mod.block.item;

import bond.thematic.mod.block.entity.BlockEntityWaveSpawner;

import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class BlockItemWaveSpawner extends class_1747 {

    public BlockItemWaveSpawner(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    // Loads the waves written into the item's BlockEntityTag, whoever places it
    @Override
    protected boolean method_7710(class_2338 pos, class_1937 world, @Nullable class_1657 player, class_1799 stack, class_2680 state) {
        class_2487 nbt = method_38072(stack);
        // The same path runs whether or not a player is present, since player is never checked.
        if (!world.field_9236 && nbt != null && world.method_8321(pos) instanceof BlockEntityWaveSpawner spawner) {
            spawner.getLogic().readNbt(world, pos, nbt);
            spawner.method_5431();
            // Returning true here skips the super call, so the base handling of the compound does
            // not run as well.
            return true;
        }
        return super.method_7710(pos, world, player, stack, state);
    }
}
