/*
 * A five-slot menu for shape-shifting. On the server, clicking a non-empty stack in one of the
 * first five slots captures a copy of it into the player's shape-shift component, activates the
 * shapeshift ability for its computed duration and closes the screen. Other slots behave normally,
 * and shift-click moves nothing.
 */
package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.ShapeShiftAbility;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1722;
import net.minecraft.class_1799;

public class ShapeShiftHandler extends class_1722 {
    public ShapeShiftHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(syncId, playerInventory, inventory);
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Negative indices, such as clicks outside the window, and the player's own slots use
        // normal click handling.
        if (slotIndex < 0 || slotIndex >= 5) {
            super.method_7593(slotIndex, button, actionType, player);
            return;
        }

        class_1799 stack = this.method_7611(slotIndex).method_7677();
        // Client clicks and clicks on empty slots return here without moving anything.
        if (player.method_37908().field_9236 || stack.method_7960()) return;
        if (ThematicHelper.getAbility(player, "shapeshift") instanceof ShapeShiftAbility ability) {
            int duration = ability.duration(player);
            // A copy is stored, so the capture does not share the slot's stack.
            EntityComponents.SHAPE_SHIFT.get(player).createCapture(stack.method_7972(), duration);
            ability.setActive(player, duration, true);
            player.method_7346();
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }
}
