/*
 * Item bound to one ThematicGadget and one throwable entity type. createThrowable builds a
 * ThrowableEntity that carries the gadget, the gadget id and a method_7972 copy of the stack. use
 * forwards inventory use to the gadget, together with the player's armor and armor stack from
 * ThematicHelper.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class ThematicGadgetItem extends class_1792 implements InventoryUseItem {
    private final String gadgetId;
    private final class_1299<ThrowableEntity> entityType;
    private final ThematicGadget gadget;

    public ThematicGadgetItem(String gadgetId, class_1792.class_1793 settings, class_1299<ThrowableEntity> entityType, ThematicGadget gadget) {
        super(settings);
        this.gadgetId = gadgetId;
        this.entityType = entityType;
        this.gadget = gadget;
    }

    public ThrowableEntity createThrowable(class_1937 world, class_1799 stack, class_1309 shooter) {
        // Each throwable receives the same gadget instance held by this item, not a per-entity
        // one.
        ThrowableEntity throwable = new ThrowableEntity(this.entityType, world, shooter, this.gadget);
        throwable.setID(this.gadgetId);
        throwable.setItem(stack.method_7972());
        return throwable;
    }

    @Override
    public void use(class_1937 world, class_1657 player, class_1799 itemStack) {
        // Both armor lookups run on every use, so the gadget sees the armor the player has at that
        // moment.
        this.gadget.useGadget(ThematicHelper.getArmor(player), ThematicHelper.getArmorStack(player), player, itemStack);
    }

    public String getGadgetId() {
        return this.gadgetId;
    }

    public ThematicGadget getGadget() {
        return this.gadget;
    }
}
