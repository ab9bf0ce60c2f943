/*
 * Declares the snow_speed_blocks tag key in the thematic namespace for class_2248 entries under
 * class_7924.field_41254, built once when the class loads.
 */
package bond.thematic.api.registries.block;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ThematicBlockTags {
    public static final class_6862<class_2248> SNOW_SPEED_BLOCKS = class_6862.method_40092(class_7924.field_41254, class_2960.method_43902("thematic", "snow_speed_blocks"));
}
