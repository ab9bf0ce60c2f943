/*
 * A trident projectile that behaves exactly like EntitySpear; both constructors only bind it to
 * its own registered entity type, with or without an owner and item stack.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class EntityTrident extends EntitySpear {
    public EntityTrident(class_1937 world) {
        super(ThematicEntities.TRIDENT_ENTITY_TYPE, world);
    }

    public EntityTrident(class_1937 world, class_1309 owner, class_1799 stack) {
        super(ThematicEntities.TRIDENT_ENTITY_TYPE, world, owner, stack);
    }
}
