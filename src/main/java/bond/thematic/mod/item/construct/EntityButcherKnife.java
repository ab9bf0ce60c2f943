/*
 * A thrown-knife projectile that behaves exactly like EntitySpear; its constructors only change
 * the registered entity type it carries when spawned from an owner and an item stack.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class EntityButcherKnife extends EntitySpear {
    public EntityButcherKnife(class_1299<? extends EntityButcherKnife> entityType, class_1937 world) {
        super(entityType, world);
    }

    public EntityButcherKnife(class_1937 world, class_1309 owner, class_1799 stack) {
        super(ThematicEntities.BUTCHER_KNIFE_ENTITY_TYPE, world, owner, stack);
    }
}
