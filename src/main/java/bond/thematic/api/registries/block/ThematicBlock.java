/*
 * Registers a block and a matching class_1747 under one identifier in the thematic namespace and
 * keeps both registered instances for lookup.
 */
package bond.thematic.api.registries.block;

import bond.thematic.api.registries.item.ItemRegistry;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

public class ThematicBlock {
    public final class_2248 block;
    private final class_1747 blockItem;

    public ThematicBlock(String name, class_2248 block) {
        // One id serves both registrations so block and item share a name; the item wraps the
        // block BlockRegistry returns, not the constructor argument.
        class_2960 id = class_2960.method_43902("thematic", name);
        this.block = BlockRegistry.registerBlock(id, block);
        this.blockItem = ItemRegistry.registerItem(new class_1747(this.block, new FabricItemSettings()), id);
    }

    public class_2248 getBlock() {
        return block;
    }

    public class_1747 getBlockItem() {
        return blockItem;
    }
}
