/*
 * Item bound to one ThematicArrow and one entity type, which it uses to build arrow entities.
 * createArrow makes the entity, tags it with the arrow id and a method_7972 copy of the stack, and
 * then points the ThematicArrow at the new entity.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class ThematicArrowItem extends class_1792 {
    private final String arrowId;
    private final class_1299<ThematicArrowEntity> entityType;
    private final ThematicArrow arrow;

    public ThematicArrowItem(String arrowId, class_1792.class_1793 settings, class_1299<ThematicArrowEntity> entityType, ThematicArrow arrow) {
        super(settings);
        this.arrowId = arrowId;
        this.entityType = entityType;
        this.arrow = arrow;
    }

    public ThematicArrowEntity createArrow(class_1937 world, class_1799 stack, class_1309 shooter) {
        ThematicArrowEntity arrowEntity = new ThematicArrowEntity(this.entityType, world, shooter, shooter.method_6047(), this.arrow);
        arrowEntity.setID(this.arrowId);
        arrowEntity.setItem(stack.method_7972());
        // The same ThematicArrow instance is passed to every entity this item creates, so each
        // call replaces the entity it refers to with the newest one.
        this.arrow.setArrowEntity(arrowEntity);
        return arrowEntity;
    }

    public String getArrowId() {
        return this.arrowId;
    }

    public ThematicArrow getGadget() {
        return this.arrow;
    }
}
