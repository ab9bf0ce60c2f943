// Stand-in for Minecraft's Registries (class_7923): the vanilla registries; touching it loads the vanilla holder classes so their values are registered.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = simple("sound_event");
    public static final class_2378<class_1291> field_41174 = simple("mob_effect");
    public static final class_7922<class_2248> field_41175 = defaulted("block", "minecraft:air");
    public static final class_2378<class_1887> field_41176 = simple("enchantment");
    public static final class_7922<class_1299<?>> field_41177 = defaulted("entity_type", "minecraft:pig");
    public static final class_7922<class_1792> field_41178 = defaulted("item", "minecraft:air");
    public static final class_2378<class_2396<?>> field_41180 = simple("particle_type");
    public static final class_2378<class_2591<?>> field_41181 = simple("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = simple("menu");
    public static final class_2378<class_3956<?>> field_41188 = simple("recipe_type");
    public static final class_2378<class_1865<?>> field_41189 = simple("recipe_serializer");
    public static final class_2378<class_1320> field_41190 = simple("attribute");
    public static final class_2378<class_4140<?>> field_41197 = simple("memory_module_type");
    public static final class_2378<class_1761> field_44687 = simple("creative_mode_tab");

    private static final String[] VANILLA_HOLDERS = {
        "class_2246", "class_1802", "class_3417", "class_1294", "class_2398", "class_5134", "class_1299", "class_1893",
        "class_2591", "class_3956", "class_1865", "class_3917"
    };

    static {
        for (String holder : VANILLA_HOLDERS) {
            try {
                Class.forName("net.minecraft." + holder, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla holder " + holder, e);
            }
        }
    }

    private static <T> class_2378<T> simple(String name) {
        return new class_2378<>(class_5321.method_29180(new class_2960("minecraft", name)));
    }

    private static <T> class_7922<T> defaulted(String name, String defaultId) {
        return new class_7922<>(defaultId, class_5321.method_29180(new class_2960("minecraft", name)));
    }
}
