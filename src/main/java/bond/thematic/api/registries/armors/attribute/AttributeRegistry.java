/*
 * Registers five thematic attributes in the attribute registry when the class initializes. Each
 * one gets a default value, a 0 to 1024 range and a translation key built from its id.
 */
package bond.thematic.api.registries.armors.attribute;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AttributeRegistry {
    public static final class_1320 ATTACK = register("generic.attack", 1.0, 0.0, 1024.0);
    public static final class_1320 COMBAT = register("generic.combat", 1.0, 0.0, 1024.0);
    public static final class_1320 DEFENSE = register("generic.defense", 0.0, 0.0, 1024.0);
    public static final class_1320 REGEN = register("generic.regen", 0.008, 0.0, 1024.0);
    public static final class_1320 UTILITY = register("generic.utility", 20.0, 0.0, 1024.0);

    private static class_1320 register(String id, double fallback, double min, double max) {
        // Example: id generic.regen is registered as thematic:generic.regen, with the key
        // attribute.name.thematic.generic.regen.
        return class_2378.method_10230(class_7923.field_41190, class_2960.method_43902("thematic", id),
                new class_1329("attribute.name.thematic." + id, fallback, min, max).method_26829(true));
    }

    /**
     * The body is empty; calling it forces class initialization, which runs the static
     * registrations above.
     */
    public static void init() {
    }
}
