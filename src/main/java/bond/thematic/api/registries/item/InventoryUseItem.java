/*
 * Single-method contract that lets an item run an action given the world, the player and the
 * stack; ThematicGadgetItem implements it.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public interface InventoryUseItem {
    void use(class_1937 world, class_1657 player, class_1799 itemStack);
}
