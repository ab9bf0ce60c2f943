// Stand-in for Minecraft's DamageTypeTags (class_8103): the vanilla tag keys the code names.
package net.minecraft;

public class class_8103 {
    public static final class_6862<class_8110> field_42246 = of("is_fire");
    public static final class_6862<class_8110> field_42250 = of("is_fall");
    public static final class_6862<class_8110> field_42255 = of("no_impact");

    private static class_6862<class_8110> of(String id) {
        return class_6862.method_40092(class_7924.field_42534, new class_2960("minecraft", id));
    }
}
