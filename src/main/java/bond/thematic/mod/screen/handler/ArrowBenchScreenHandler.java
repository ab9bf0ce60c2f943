/*
 * A gadget bench whose container slots accept only stacks of ThematicArrowItem. Layout,
 * shift-click and close handling all come from GadgetBenchScreenHandler.
 */
package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.item.ThematicArrowItem;

import net.minecraft.class_1263;
import net.minecraft.class_1661;

public class ArrowBenchScreenHandler extends GadgetBenchScreenHandler {
    public ArrowBenchScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(syncId, playerInventory, inventory, stack -> stack.method_7909() instanceof ThematicArrowItem);
    }
}
