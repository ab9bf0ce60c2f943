/*
 * Constructing a ComicCover registers a non-opaque BlockCover under the "thematic" namespace, plus
 * a block item with the same id. The getters return these two registered objects.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.item.ItemRegistry;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

public class ComicCover {
    private final class_2248 block;
    private final class_1747 blockItem;

    public ComicCover(String name) {
        class_2960 id = class_2960.method_43902("thematic", name);
        // The settings are copied from class_2246.field_10446 and made non-opaque.
        this.block = BlockRegistry.registerBlock(id, new BlockCover(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));
        // The item shares the block's id, so the block and its item are looked up under the same
        // name.
        this.blockItem = ItemRegistry.registerItem(new class_1747(this.block, new FabricItemSettings()), id);
    }

    public class_2248 getBlock() {
        return block;
    }

    public class_1747 getBlockItem() {
        return blockItem;
    }
}
