/*
 * Creates two brain memory types under the thematic namespace in the field_41197 registry: a
 * Boolean FLYING flag and an Integer OBSTRUCTED_TICKS counter.
 */
package bond.thematic.mod.entity.ai.brain;

import java.util.Optional;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4140;
import net.minecraft.class_7923;

public class ThematicMemoryType {
    public static final class_4140<Boolean> FLYING = register("flying");
    public static final class_4140<Integer> OBSTRUCTED_TICKS = register("obstructed_ticks");

    /**
     * Has no body; calling it loads the class, which runs the two static initializers and with
     * them both registrations.
     */
    public static void init() {
    }

    private static <U> class_4140<U> register(String name) {
        // The type parameter U is inferred from the field being assigned, which is how one helper
        // yields both a Boolean and an Integer memory.
        return class_2378.method_10230(class_7923.field_41197, class_2960.method_43902("thematic", name), new class_4140<U>(Optional.empty()));
    }
}
