/*
 * Couples an attribute and an operation with a mapping from a level in 0 to 100 onto a minimum to
 * maximum range, optionally inverted.
 */
package bond.thematic.api.registries.armors.attribute;

import net.minecraft.class_1320;
import net.minecraft.class_1322;

public class ThematicModifier {
    private final class_1320 entityAttribute;
    private final class_1322.class_1323 operation;
    private final boolean inverted;

    public ThematicModifier(class_1320 entityAttribute, class_1322.class_1323 operation, boolean inverted) {
        this.entityAttribute = entityAttribute;
        this.operation = operation;
        this.inverted = inverted;
    }

    public class_1320 getEntityAttribute() {
        return this.entityAttribute;
    }

    public class_1322.class_1323 getOperation() {
        return this.operation;
    }

    public double getModifier(int level, double minimum, double maximum) {
        // Example: level 25 with range 2 to 10 gives 4, or 8 when inverted. Levels outside 0 to
        // 100 are not clamped and extrapolate past the range.
        double progress = level / 100.0;
        return this.inverted ? maximum - (maximum - minimum) * progress : minimum + (maximum - minimum) * progress;
    }
}
