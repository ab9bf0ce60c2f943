/*
 * A class_1735 subclass that keeps its SuitBenchScreenHandler so that the boolean method_7680 is
 * answered by canInsertItem on the suit component fetched for that handler's player, given the
 * handler, the method_34266 value and the stack.
 */
package bond.thematic.mod.slot;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class SuitRecipeSlot extends class_1735 {
    private final SuitBenchScreenHandler handler;

    public SuitRecipeSlot(SuitBenchScreenHandler handler, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.handler = handler;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.get(this.handler.getPlayer()).canInsertItem(this.handler, this.method_34266(), stack);
    }
}
