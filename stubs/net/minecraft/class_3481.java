// Stand-in for Minecraft's BlockTags (class_3481): the vanilla tag keys the code names.
package net.minecraft;

public class class_3481 {
    private static final class_5321<class_2378<class_2248>> REGISTRY = class_5321.method_29180(new class_2960("minecraft", "block"));
    public static final class_6862<class_2248> field_23063 = of("soul_speed_blocks");
    public static final class_6862<class_2248> field_33713 = of("mineable/axe");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    public static final class_6862<class_2248> field_33716 = of("mineable/shovel");
    public static final class_6862<class_2248> field_33717 = of("needs_diamond_tool");
    public static final class_6862<class_2248> field_33718 = of("needs_iron_tool");
    public static final class_6862<class_2248> field_33719 = of("needs_stone_tool");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_15544 = of("wool");

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(REGISTRY, new class_2960("minecraft", id));
    }
}
