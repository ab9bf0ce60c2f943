// Stand-in for Minecraft's AbstractFurnaceBlockEntity (class_2609): only which items burn as fuel.
package net.minecraft;

import java.util.Set;

public abstract class class_2609 extends class_2586 {
    private static final Set<String> FUEL_IDS = Set.of(
            "minecraft:lava_bucket", "minecraft:coal_block", "minecraft:blaze_rod", "minecraft:coal", "minecraft:charcoal",
            "minecraft:bookshelf", "minecraft:chiseled_bookshelf", "minecraft:lectern", "minecraft:jukebox", "minecraft:chest",
            "minecraft:trapped_chest", "minecraft:crafting_table", "minecraft:daylight_detector", "minecraft:bow",
            "minecraft:fishing_rod", "minecraft:ladder", "minecraft:stick", "minecraft:bowl", "minecraft:dried_kelp_block",
            "minecraft:crossbow", "minecraft:bamboo", "minecraft:dead_bush", "minecraft:scaffolding", "minecraft:loom",
            "minecraft:barrel", "minecraft:cartography_table", "minecraft:fletching_table", "minecraft:smithing_table",
            "minecraft:composter", "minecraft:azalea", "minecraft:flowering_azalea", "minecraft:mangrove_roots",
            "minecraft:wooden_sword", "minecraft:wooden_shovel", "minecraft:wooden_pickaxe", "minecraft:wooden_axe",
            "minecraft:wooden_hoe", "minecraft:note_block", "minecraft:bamboo_mosaic");
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "bamboo"};
    private static final String[] WOOD_SUFFIXES = {"_planks", "_log", "_wood", "_slab", "_stairs", "_fence", "_fence_gate",
            "_trapdoor", "_pressure_plate", "_door", "_sign", "_hanging_sign", "_button", "_boat", "_chest_boat", "_sapling",
            "_block", "_raft", "_chest_raft"};

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * Decides by the item's id text, checked against fixed names and wood prefix and suffix
     * patterns; Minecraft looks the item up in a fuel-time map built from items and item tags, so
     * items from other namespaces that are tagged as burnable are not fuel here.
     */
    public static boolean method_11195(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        String id = String.valueOf(class_7923.field_41178.method_10221(stack.method_7909()));
        if (FUEL_IDS.contains(id)) {
            return true;
        }
        if (!id.startsWith("minecraft:")) {
            return false;
        }
        String path = id.substring("minecraft:".length());
        if (path.endsWith("_wool") || path.endsWith("_carpet") || path.endsWith("_banner")) {
            return true;
        }
        if (path.startsWith("stripped_")) {
            path = path.substring("stripped_".length());
        }
        for (String wood : WOODS) {
            if (path.startsWith(wood + "_")) {
                String rest = path.substring(wood.length());
                for (String suffix : WOOD_SUFFIXES) {
                    if (rest.equals(suffix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
