// Stand-in for Minecraft's FluidTags (class_3486): the vanilla tag keys the code names.
package net.minecraft;

public class class_3486 {
    private static final class_5321<class_2378<class_3611>> REGISTRY = class_5321.method_29180(new class_2960("minecraft", "fluid"));
    public static final class_6862<class_3611> field_15517 = of("water");
    public static final class_6862<class_3611> field_15518 = of("lava");

    private static class_6862<class_3611> of(String id) {
        return class_6862.method_40092(REGISTRY, new class_2960("minecraft", id));
    }
}
