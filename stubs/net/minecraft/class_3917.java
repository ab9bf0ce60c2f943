// Stand-in for Minecraft's ScreenHandlerType (class_3917): a kind of screen handler and its factory.
package net.minecraft;

/**
 * Registers each handler type with its factory only, without feature flags, unlike Minecraft.
 */
public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_17326 = method_17407("generic_9x3", class_1707::method_19245);
    public static final class_3917<class_1707> field_17327 = method_17407("generic_9x6", class_1707::method_19251);
    public static final class_3917<class_1728> field_17340 = method_17407("merchant", class_1728::new);
    public static final class_3917<class_1707> field_18666 = method_17407("generic_9x4", (syncId, playerInventory) -> new class_1707(class_3917.field_18666, syncId, playerInventory, 4));
    public static final class_3917<class_1722> field_17337 = method_17407("hopper", class_1722::new);
    public static final class_3917<class_1714> field_17333 = method_17407("crafting", (syncId, playerInventory) -> new class_1714(syncId, playerInventory, class_3914.field_17304));

    private final class_3917.class_3918<T> factory;

    public class_3917(class_3917.class_3918<T> factory) {
        this.factory = factory;
    }

    /**
     * Drops the required features argument, while Minecraft keeps it and uses it to decide whether
     * the type is enabled.
     */
    public class_3917(class_3917.class_3918<T> factory, class_7699 requiredFeatures) {
        this(factory);
    }

    private static <T extends class_1703> class_3917<T> method_17407(String id, class_3917.class_3918<T> factory) {
        return class_2378.method_10230(class_7923.field_41187, new class_2960("minecraft", id), new class_3917<>(factory));
    }

    public T method_17390(int syncId, class_1661 playerInventory) {
        return this.factory.method_17404(syncId, playerInventory);
    }

    public interface class_3918<T extends class_1703> {
        T method_17404(int syncId, class_1661 playerInventory);
    }
}
