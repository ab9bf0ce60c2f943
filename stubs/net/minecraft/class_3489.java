// Stand-in for Minecraft's ItemTags (class_3489): the vanilla tag keys the code names.
package net.minecraft;

public class class_3489 {
    private static final class_5321<class_2378<class_1792>> REGISTRY = class_5321.method_29180(new class_2960("minecraft", "item"));
    public static final class_6862<class_1792> field_15541 = of("music_discs");
    public static final class_6862<class_1792> field_23212 = of("piglin_loved");
    public static final class_6862<class_1792> field_42616 = of("trim_materials");

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(REGISTRY, new class_2960("minecraft", id));
    }
}
