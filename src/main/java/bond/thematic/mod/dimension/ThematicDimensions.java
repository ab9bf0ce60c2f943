/*
 * Holds two registry keys that share the thematic:speed_force identifier, one typed for class_2874
 * and one for class_1937. Calling init loads the class and so builds both keys.
 */
package bond.thematic.mod.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ThematicDimensions {

    public static final class_5321<class_2874> SPEED_FORCE_TYPE = class_5321.method_29179(class_7924.field_41241, class_2960.method_43902("thematic", "speed_force"));
    public static final class_5321<class_1937> SPEED_FORCE = class_5321.method_29179(class_7924.field_41223, class_2960.method_43902("thematic", "speed_force"));

    public static void init() {
    }
}
