/*
 * The suit bench's alt slot. It holds one base ThematicArmor, never a ThematicArmorAlt, and on
 * every change tells the player's suit component which stack now sits at which slot index.
 */
package bond.thematic.mod.slot;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class SuitAltSlot extends class_1735 {
    private final SuitBenchScreenHandler handler;

    public SuitAltSlot(SuitBenchScreenHandler handler, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.handler = handler;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return stack.method_7909() instanceof ThematicArmor && !(stack.method_7909() instanceof ThematicArmorAlt);
    }

    @Override
    public int method_7675() {
        return 1;
    }

    @Override
    public void method_7668() {
        // Runs before super.markDirty, whose inventory change triggers the handler's output
        // recompute, so the component sees the alt change first.
        EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.get(this.handler.getPlayer())
                .handleAltSlotChanged(this.handler, this.handler.getPlayer(), this.method_7677(), this.method_34266());
        super.method_7668();
    }
}
