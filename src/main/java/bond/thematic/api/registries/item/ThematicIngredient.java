package bond.thematic.api.registries.item;

import net.minecraft.class_1792;

public class ThematicIngredient extends class_1792 {
    public ThematicIngredient(class_1792.class_1793 settings) {
        super(settings);
        // Every instance constructed is added to ItemRegistry.ingredients, even one that is never
        // registered anywhere else.
        ItemRegistry.ingredients.add(this);
    }
}
