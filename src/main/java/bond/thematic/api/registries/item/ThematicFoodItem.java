/*
 * ThematicModeledItem subtype that adds no behaviour and forwards the id and settings to the
 * parent.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1792;

public class ThematicFoodItem extends ThematicModeledItem {
    public ThematicFoodItem(String itemId, class_1792.class_1793 settings) {
        super(itemId, settings);
    }
}
