// Stand-in for Minecraft's Items (class_1802): the vanilla items the project names, registered under their minecraft ids.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = method_7990("air", new class_1792(new class_1792.class_1793()));
    /**
     * Stone, the storage blocks and the other block entries are plain items here, while Minecraft
     * registers them as block items tied to their blocks.
     */
    public static final class_1792 field_20391 = method_7990("stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_28866 = method_7990("deepslate", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20412 = method_7990("cobblestone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_29025 = method_7990("cobbled_deepslate", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8491 = method_7990("dandelion", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8077 = method_7990("barrier", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8797 = method_7990("coal_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8773 = method_7990("iron_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8494 = method_7990("gold_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8603 = method_7990("diamond_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8733 = method_7990("emerald_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8055 = method_7990("lapis_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8793 = method_7990("redstone_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22018 = method_7990("netherite_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27071 = method_7990("copper_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8157 = method_7990("black_stained_glass_pane", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8871 = method_7990("gray_stained_glass_pane", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8713 = method_7990("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = method_7990("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = method_7990("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8477 = method_7990("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8687 = method_7990("emerald", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8759 = method_7990("lapis_lazuli", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8725 = method_7990("redstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22020 = method_7990("netherite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27022 = method_7990("copper_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8600 = method_7990("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8107 = method_7990("arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8153 = method_7990("feather", new class_1792(new class_1792.class_1793()));
    /**
     * Bread, carrot, potato, beetroot and golden carrot carry no food settings here, unlike
     * Minecraft.
     */
    public static final class_1792 field_8229 = method_7990("bread", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8324 = method_7990("bone_meal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8861 = method_7990("wheat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8317 = method_7990("wheat_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8188 = method_7990("melon_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8706 = method_7990("pumpkin_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8309 = method_7990("beetroot_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8179 = method_7990("carrot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8567 = method_7990("potato", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8186 = method_7990("beetroot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8071 = method_7990("golden_carrot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8529 = method_7990("book", new class_1792(new class_1792.class_1793()));
    /**
     * Minecraft limits the writable book to one per stack; this stub sets no stack size.
     */
    public static final class_1792 field_8674 = method_7990("writable_book", new class_1792(new class_1792.class_1793()));
    /**
     * Minecraft makes this an armor item; here it is a plain item with only the durability.
     */
    public static final class_1792 field_8523 = method_7990("iron_chestplate", new class_1792(new class_1792.class_1793().method_7895(240)));
    public static final class_1792 field_18138 = method_7990("leather_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8578 = method_7990("iron_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8560 = method_7990("golden_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8807 = method_7990("diamond_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8634 = method_7990("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8814 = method_7990("fire_charge", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8436 = method_7990("splash_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8150 = method_7990("lingering_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8833 = method_7990("elytra", new class_1770(new class_1792.class_1793().method_7895(432).method_7894(class_1814.field_8907)));

    /**
     * Minecraft registers this as a music disc item (class_1813) with rare rarity and its sound;
     * here it is a plain item.
     */
    public static final class_1792 field_8144 = method_7990("music_disc_13", new class_1792(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 field_8264 = method_7990("red_dye", new class_1769(class_1767.field_7964, new class_1792.class_1793()));
    public static final class_1792 field_8345 = method_7990("blue_dye", new class_1769(class_1767.field_7966, new class_1792.class_1793()));

    private static class_1792 method_7990(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }
}
