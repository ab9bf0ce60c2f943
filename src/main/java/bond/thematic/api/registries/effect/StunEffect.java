/*
 * Stun effect with the thematic:stunned animation and priority 1000, above the 900 given to
 * laughing and questioning.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_2960;
import net.minecraft.class_4081;

public class StunEffect extends AnimatableStatusEffect {
    public StunEffect(int color) {
        super(class_4081.field_18272, color, class_2960.method_43902("thematic", "stunned"), 1000);
    }
}
