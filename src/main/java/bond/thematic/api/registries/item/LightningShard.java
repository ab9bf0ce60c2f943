/*
 * ThematicIngredient subtype that adds no behaviour and only passes its settings to the parent.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1792;

public class LightningShard extends ThematicIngredient {
    public LightningShard(class_1792.class_1793 settings) {
        super(settings);
    }
}
