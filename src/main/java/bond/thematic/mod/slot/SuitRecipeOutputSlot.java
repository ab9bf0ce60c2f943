/*
 * The suit bench output slot. Players can only take from it, and a take on the server first passes
 * the taken stack to the player's suit component, then runs normal take handling.
 */
package bond.thematic.mod.slot;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class SuitRecipeOutputSlot extends class_1735 {
    private final SuitBenchScreenHandler handler;

    public SuitRecipeOutputSlot(SuitBenchScreenHandler handler, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.handler = handler;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // Every insert is rejected, so items arrive here only through direct writes to the
        // inventory.
        return false;
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        // the server crafts (claiming unique suits needs a server player); the client is synced from it
        if (!player.method_37908().field_9236) {
            EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.get(player).handleOutputSlotTake(this.handler, player, stack);
        }
        // Runs on both sides after any server-side craft.
        super.method_7667(player, stack);
    }
}
